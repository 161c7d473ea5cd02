/*
 * Shows the packaged function-introduction HTML page in a web view, under a title bar whose left
 * image closes the screen.
 */
package com.example.wisekindergarten.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;

public class FunctionIntroduceActivity extends BaseActivity implements OnClickListener {
	public static final String fucIntroUrlString = "file:///android_asset/html/FunIntroduce.html";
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
		setContentView(R.layout.function_introduce_activity);
		initTitleBar();
		setMidTxt(R.string.intro);
		this.mLeftImg.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.webView);
		webView.loadUrl(fucIntroUrlString);
		// Navigation callbacks for this web view go to FunctionIntroWebViewClient, which is given
		// this activity.
		webView.setWebViewClient(new FunctionIntroWebViewClient(this));
	}

}
