/*
 * Delegates to Md5Util.md5, so for the same input the output is exactly that method's.
 */
package com.example.wisekindergarten.util;

/**
 * 类功能描述：密码加密，与登录、注册所用的摘要相同
 */
public final class Encryptor {

  public static String encrypt(String string) {
    return Md5Util.md5(string);
  }
}
