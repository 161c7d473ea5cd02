/*
 * Holds a string check that is true only for a non-null string with at least one character;
 * whitespace counts as content.
 */
package com.example.wisekindergarten.util;

import java.text.DecimalFormat;

/**
 * 类功能描述：字符串处理助手类
 */
public final class StringUtils {
  private static DecimalFormat decimalFormat = null;

  /**
   * 判断是否为空字符串
   * 
   * @return boolean
   */
  public static boolean isNotEmpty(String str) {
    return !(str == null || "".equals(str));
  }
}
