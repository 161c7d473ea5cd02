/*
 * Shows one parenting entry in a WebView, titled after the category of the entry passed as the
 * "BearingData" extra. The back button closes the screen.
 */
package com.example.wisekindergarten.activity.childbearing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.model.BearingData;
import com.example.wisekindergarten.model.BearingData.BEAR_CHILD_TYPE;

public class ChildBearingDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private WebView webView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftImageView:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_child_bearing_detail);
		initTitleBar();
		Intent intent = getIntent();
		// Only the intent is null-checked. The extra is used as soon as it is read.
		if (intent != null) {
			// 根据类别设定标题栏
			BearingData data = (BearingData) intent
					.getSerializableExtra("BearingData");
			// Each of the four category types gets its own title. Any other type falls back to the
			// general parenting title.
			if (data.getBearType() == BEAR_CHILD_TYPE.EVERY_DAY_RECOMMAND) {
				setMidTxt(R.string.everyday_recommand);
			} else if (data.getBearType() == BEAR_CHILD_TYPE.FATHER_RECOMMAND) {
				setMidTxt(R.string.father_recommand);
			} else if (data.getBearType() == BEAR_CHILD_TYPE.MOTHER_RECOMMAND) {
				setMidTxt(R.string.mother_recommand);
			} else if (data.getBearType() == BEAR_CHILD_TYPE.EXPERT_RECOMMAND) {
				setMidTxt(R.string.expert_recommand);
			} else {
				setMidTxt(R.string.child_bearing);
			}
		}

		// The left title image closes the screen through onClick.
		mLeftImg.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.child_bearingdetail_webview);
		webView.loadUrl("http://baidu.com");
		// The client is installed after loadUrl. It handles links that the page follows
		// afterwards.
		webView.setWebViewClient(new ChildBearingDetailWebViewClient(this));
	}

}
