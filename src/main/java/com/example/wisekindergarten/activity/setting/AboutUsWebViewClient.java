/*
 * Keeps every link clicked in the About Us page inside the same WebView.
 */
package com.example.wisekindergarten.activity.setting;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AboutUsWebViewClient extends WebViewClient
{
	final AboutUsActivity activity;
	
	AboutUsWebViewClient(AboutUsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Loading the URL here and returning true means the system never hands the link to an
		// outside browser.
		view.loadUrl(url);
		return true;
	}
}
