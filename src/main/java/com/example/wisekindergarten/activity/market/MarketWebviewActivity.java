/*
 * Shows a fixed web page in a WebView under the title bar. JavaScript is enabled, and
 * wide-viewport with overview mode are turned on, so the page is laid out at its viewport width
 * and then zoomed out to fit the screen. MarketWebViewClient is set as the client, and the left
 * title image closes the screen.
 */
package com.example.wisekindergarten.activity.market;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;

public class MarketWebviewActivity extends BaseActivity implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_leftImageView:
			this.finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_market_webview);
		
		initTitleBar();
		
		setMidTxt(R.string.resource_market);
		mLeftImg.setOnClickListener(this);
		
		
		webView = (WebView)findViewById(R.id.market_webview);
		WebSettings webSettings = webView.getSettings();  
	    webSettings.setJavaScriptEnabled(true);  
	    webSettings.setUseWideViewPort(true);  
	    webSettings.setLoadWithOverviewMode(true);  
		webView.loadUrl("http://www.news-portal.example/portal/infantedunews.jsp?sign=YOUR_SIGN");
		
		webView.setWebViewClient(new MarketWebViewClient(this));
	}
	
	private WebView webView;
	
}
