/*
 * Shows a message as an Android Toast. Every method except showLong goes through show with
 * LENGTH_SHORT, so the six short-length names are interchangeable, while showLong builds its own
 * LENGTH_LONG toast. Nothing checks the message or switches threads, so calls must come from a
 * thread with a Looper, normally the main one.
 */
package com.example.wisekindergarten.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 类功能描述：提示助手类
 */
public final class ToastUtil {

  public static void show(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  public static void showToast(Context context, String message) {
    show(context, message);
  }

  public static void showShort(Context context, String message) {
    show(context, message);
  }

  public static void showLong(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
  }

  public static void showTip(Context context, String message) {
    show(context, message);
  }

  public static void showHint(Context context, String message) {
    show(context, message);
  }

  public static void showMessage(Context context, String message) {
    show(context, message);
  }
}
