/*
 * Hashes a string's bytes with MD5 and returns the digest as 32 uppercase hex digits, or null if
 * the platform lacks MD5.
 */
package com.example.wisekindergarten.util;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 类成描述：MD5工具类
 */
public final class Md5Util {

  /**
   * md5加密算法
   * 
   */
  public static String md5(String string) {
    byte[] hash;
    try {
      // getBytes uses the platform default charset, so non-ASCII text hashes the same only where
      // that charset matches; a null string throws here.
      hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
      StringBuilder hex = new StringBuilder(hash.length * 2);
      for (byte b : hash) {
        // Bytes below 0x10 get a leading zero so each byte is two digits, e.g. 0x0A becomes 0A,
        // not A.
        if ((b & 0xFF) < 0x10) {
          hex.append("0");
        }
        hex.append(Integer.toHexString(b & 0xFF));
      }
      return hex.toString().toUpperCase();
    } catch (NoSuchAlgorithmException e) {
      Log.i("Md5Util", "generate MD5 String error! " + e.getMessage());
      return null;
    }
  }
}
