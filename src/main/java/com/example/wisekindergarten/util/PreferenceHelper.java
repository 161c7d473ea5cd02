/*
 * Wraps one private SharedPreferences file, "wisekindergarten", behind string and boolean getters,
 * setters and remove. The public KEY_ constants are the names other code stores under, but any key
 * is accepted. Every write calls commit(), which writes to disk synchronously on the calling
 * thread. Its boolean result is dropped, so a failed write goes unnoticed, and a write from the
 * main thread blocks that thread until it finishes.
 */
package com.example.wisekindergarten.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 类功能描述：本地配置（SharedPreferences）助手类
 */
public final class PreferenceHelper {
  /** 欢迎页已显示过 */
  public static final String KEY_WELCOME_SHOWN = "welcome_shown";
  /** 保存的登录账号与密码（MD5） */
  public static final String KEY_ACCOUNT = "account";
  public static final String KEY_PASSWORD = "password";
  /** 已选图片的路径列表 */
  public static final String KEY_ID_LIST = "id_list";
  /** 点名页的修改提示 */
  public static final String KEY_CALL_HINT = "call_hint";

  /**
   * All helpers built from contexts of the same app read and write the same file.
   */
  private final SharedPreferences preferences;

  private PreferenceHelper(Context context) {
    preferences = context.getSharedPreferences("wisekindergarten", Context.MODE_PRIVATE);
  }

  /** The framework keeps one SharedPreferences per file, so a helper per call is cheap. */
  public static PreferenceHelper getInstance(Context context) {
    return new PreferenceHelper(context);
  }

  public String getString(String key) {
    // A key never stored reads as null, not as an empty string.
    return getString(key, null);
  }

  public String getString(String key, String defValue) {
    // Throws ClassCastException if the key holds a non-string value, such as one written with
    // putBoolean.
    return preferences.getString(key, defValue);
  }

  public void putString(String key, String value) {
    preferences.edit().putString(key, value).commit();
  }

  public boolean getBoolean(String key, boolean defValue) {
    return preferences.getBoolean(key, defValue);
  }

  public void putBoolean(String key, boolean value) {
    preferences.edit().putBoolean(key, value).commit();
  }

  /**
   * Removing a key that is not stored changes nothing.
   */
  public void remove(String key) {
    preferences.edit().remove(key).commit();
  }
}
