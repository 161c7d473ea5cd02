/*
 * WebView client for ProductDetailActivity that loads each requested URL in the same WebView and
 * returns true, so navigation stays inside this view.
 */
package com.example.wisekindergarten.activity.market;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ProductDetailWebViewClient extends WebViewClient {
	final ProductDetailActivity activity;

    ProductDetailWebViewClient(ProductDetailActivity activity) {
      this.activity = activity;
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      view.loadUrl(url);
      return true;
    }
}
