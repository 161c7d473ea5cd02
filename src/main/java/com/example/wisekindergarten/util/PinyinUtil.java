/*
 * Replaces each Chinese character with the first letter of its first pinyin reading and keeps
 * other characters; null input gives an empty string.
 */
package com.example.wisekindergarten.util;

public final class PinyinUtil {
  /**
   * 将字符串中的中文转化为拼音首字母，其他字符不变
   * 
   * @param inputString
   * @return
   */
  public static String toPinyinFirstLetters(String inputString) {
    if (inputString != null) {
      StringBuilder sb = new StringBuilder();
      char[] input = inputString.toCharArray();
      for (int i = 0; i < input.length; i++) {
        String[] temp = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(
            input[i]);
        // pinyin4j returns null for characters it has no reading for, so those are copied as they
        // are. A character with several readings uses only the first.
        if (temp != null) {
          sb.append(temp[0].charAt(0));
        } else {
          sb.append(input[i]);
        }
      }
      return sb.toString();
    }
    return "";

  }
}
