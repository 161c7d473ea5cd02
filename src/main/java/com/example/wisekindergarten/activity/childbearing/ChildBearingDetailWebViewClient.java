/*
 * Keeps navigation inside the detail screen's WebView: every link the page follows is loaded into
 * the same view and reported as handled.
 */
package com.example.wisekindergarten.activity.childbearing;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ChildBearingDetailWebViewClient extends WebViewClient {
	private final ChildBearingDetailActivity activity;

	/**
	 * 包私有构造函数。
	 * 
	 */
	ChildBearingDetailWebViewClient(final ChildBearingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView wv, String url) {
		wv.loadUrl(url);
		return true;
	}
}
