/*
 * Reports whether external storage is currently mounted by comparing Environment's state with
 * MEDIA_MOUNTED.
 */
package com.example.wisekindergarten.util;

import android.os.Environment;

/**
 * 类成描述：存储系统工具类
 */
public final class StorageUtil {
  /**
   * 判断外部存储是否可以使用
   * 
   * @return
   */
  public static boolean isExternalStorageMounted() {
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }
}
