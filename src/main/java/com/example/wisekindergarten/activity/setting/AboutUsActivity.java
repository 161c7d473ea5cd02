/*
 * Shows an HTML page packaged with the app in a web view, under a title bar whose left image
 * closes the screen.
 */
package com.example.wisekindergarten.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;

public class AboutUsActivity extends BaseActivity implements OnClickListener {
	public static final String aboutUrlString = "file:///android_asset/html/AboutUs.html";
	private WebView webView;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_leftImageView:
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us_activity);
		initTitleBar();
		setMidTxt(R.string.about);
		this.mLeftImg.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.webView);
		webView.loadUrl(aboutUrlString);

		webView.setWebViewClient(new AboutUsWebViewClient(this));

	}

}
