package com.example.wisekindergarten.activity.market;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ProductDetailWebViewClient extends WebViewClient {
	final ProductDetailActivity activity;

    ProductDetailWebViewClient(ProductDetailActivity paramProductDetailActivity) {
      this.activity = paramProductDetailActivity;
    }

    /**
     * Loads every link in the same WebView and returns true so the WebView handles the navigation
     * itself.
     */
    public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
      paramWebView.loadUrl(paramString);
      return true;
    }
}
