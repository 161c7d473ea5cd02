/*
 * Shows the registration service agreement from an HTML file bundled in the app's assets, inside a
 * WebView. The title bar's left image closes the screen.
 */
package com.example.wisekindergarten.activity.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;

public class RegisterServiceActivity extends BaseActivity implements
		View.OnClickListener {

	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_agreement);
		initTitleBar();
		setMidTxt(R.string.register_service_agreement);
		mLeftImg.setOnClickListener(this);
		
		webView = (WebView)findViewById(R.id.wv_agreement_content);
		// The page is read from the app's assets folder, so showing it needs no network.
		webView.loadUrl("file:///android_asset/html/RegisterContent.html");
		webView.setWebViewClient(new RegisterServiceWebViewClient(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title bar's left image is the only view that handles clicks here.
		case R.id.title_leftImageView:
			finish();
			break;
		
		}
	}

}
