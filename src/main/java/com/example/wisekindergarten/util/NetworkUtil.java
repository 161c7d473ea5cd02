/*
 * Reports the active connection's kind from ConnectivityManager. It returns "WIFI" for the Wi-Fi
 * type and "MOBILE" for every other connected type. It returns an empty string when there is no
 * manager, no active network, or no connection.
 */
package com.example.wisekindergarten.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 类功能描述：网络状态助手类
 */
public final class NetworkUtil {

  /**
   * 当前网络类型（WIFI 或 MOBILE），无可用网络时返回空串
   */
  public static String getNetworkType(Context context) {
    // The service is fetched through the application context, so the manager does not keep the
    // caller's Activity alive.
    ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // getSystemService can return null; the ternary turns that into the no-network case instead of
    // a NullPointerException.
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    if (info == null || !info.isConnected()) {
      return "";
    }
    // Any connected type other than TYPE_WIFI, such as ethernet, is reported as MOBILE.
    return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
  }
}
