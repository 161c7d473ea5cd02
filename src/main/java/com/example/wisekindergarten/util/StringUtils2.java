/*
 * Two string checks. Emptiness counts only null and "" as empty, so "  " is not empty. The
 * mobile-number check trims the string before matching the pattern. isValidPhone is the same test
 * under another name.
 */
package com.example.wisekindergarten.util;

import java.util.regex.Pattern;

/**
 * 类功能描述：字符串校验助手类
 */
public final class StringUtils2 {
  /** 中国大陆手机号：1开头，第二位3-9，共11位 */
  private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

  /**
   * 判断是否为空字符串
   */
  public static boolean isEmpty(String str) {
    // Whitespace-only strings are not empty here.
    return str == null || "".equals(str);
  }

  /**
   * 判断是否为手机号
   */
  public static boolean isMobileNumber(String str) {
    // Trimming lets " 13812345678 " pass. "1381234567" fails with only ten digits, and
    // "12812345678" fails on its second digit.
    return str != null && MOBILE.matcher(str.trim()).matches();
  }

  /**
   * 判断是否为有效的手机号
   */
  public static boolean isValidPhone(String str) {
    return isMobileNumber(str);
  }
}
