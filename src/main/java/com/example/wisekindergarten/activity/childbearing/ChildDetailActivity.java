/*
 * Shows the full text, author, time and images of one entry passed as the "BearingData" extra,
 * reusing the bulletin detail layout and title.
 */
package com.example.wisekindergarten.activity.childbearing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.adapter.image.ImageUrlAdapter;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.model.BearingData;
import com.example.wisekindergarten.widget.view.GridView;

/**
 * 育儿条目详情界面。
 */
public class ChildDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout emptyLayout;
	private TextView infoText;
	private TextView contentText;
	private TextView authorText;
	private TextView timeText;
	private GridView imageGrid;
	private ChildDetailHandler handler = null;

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
		setContentView(R.layout.activity_child_detail);
		initTitleBar();
		setMidTxt(R.string.bb_bulletin);

		mLeftImg.setOnClickListener(this);

		emptyLayout = (RelativeLayout) findViewById(R.id.bulletin_detail_empty_rl);
		// The empty-state layout is hidden up front. This screen never shows it again.
		emptyLayout.setVisibility(View.GONE);
		infoText = (TextView) findViewById(R.id.bulletin_detail_info_txt);
		contentText = (TextView) findViewById(R.id.bulletin_detail_content_txt);
		// Removes any line limit from the layout, so the whole entry text is shown.
		contentText.setMaxLines(Integer.MAX_VALUE);
		authorText = (TextView) findViewById(R.id.bulletin_detail_author_txt);
		timeText = (TextView) findViewById(R.id.bulletin_detail_time_txt);
		imageGrid = (GridView) findViewById(R.id.bulletin_detail_image_grid);

		handler = new ChildDetailHandler(ChildDetailActivity.this);

		Intent intent = getIntent();
		BearingData data = (BearingData) intent
				.getSerializableExtra("BearingData");
		// A missing extra leaves the text views and grid as the layout defines them.
		if (data != null) {
			contentText.setText(data.getBulletinContent());
			authorText.setText(data.getCreatedBy());
			timeText.setText(data.getCreationTime());
			// The image grid gets an adapter only when the entry has an image list. Otherwise the
			// grid stays empty.
			if (data.getImageModelList() != null) {
				contentText.setMinLines(1);
				ImageUrlAdapter adapter = new ImageUrlAdapter(
						ChildDetailActivity.this, data.getImageModelList());
				imageGrid.setAdapter(adapter);
			}
		}

	}
}
