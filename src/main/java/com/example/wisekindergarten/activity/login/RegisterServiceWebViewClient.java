/*
 * Keeps link navigation inside the same WebView: shouldOverrideUrlLoading loads the URL in that
 * view itself and returns true, which tells the system the app has handled the load.
 */
package com.example.wisekindergarten.activity.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RegisterServiceWebViewClient
    extends WebViewClient
{
    
    final RegisterServiceActivity activity;
    
    RegisterServiceWebViewClient(RegisterServiceActivity registerServiceActivity) {
      super();
        activity = registerServiceActivity;
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        webview.loadUrl(url);
        return true;
    }
}
