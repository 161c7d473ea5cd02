/*
 * Declares a static HH:mm:ss time format and reset and release methods with empty bodies, so
 * calling them, as the image scan does on failure, has no effect.
 */
package com.example.wisekindergarten.util.log;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;

/**
 * 类成描述：系统日志类
 */
public final class Logger {
  @SuppressLint("SimpleDateFormat")
  private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

  public static void reset() {
  }

  public static void release() {

  }
}
