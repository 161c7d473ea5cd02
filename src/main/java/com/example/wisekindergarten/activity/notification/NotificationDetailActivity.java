/*
 * Read-only view of one notification, passed in as a serializable extra under the key
 * NotificationData by the list screens' onItemClick. onCreate binds the title bar back image to
 * finish and copies the notification's fields into the text views. With no extra, the views stay
 * empty.
 */
package com.example.wisekindergarten.activity.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.adapter.image.ImageUrlAdapter;
import com.example.wisekindergarten.model.NotificationData;

public class NotificationDetailActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * 通知标题
	 */
	private TextView titleView;

	/**
	 * 通知内容
	 */
	private TextView contentView;

	/**
	 * 贴通知的老师
	 */
	private TextView creatorView;

	/**
	 * 通知时间
	 */
	private TextView timeView;
	
	/**
	 * 图片网格
	 */
	private com.example.wisekindergarten.widget.view.GridView imageGrid;

	private DetailHandler handler = null;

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
		setContentView(R.layout.notification_detail_layout);
		initTitleBar();
		this.setMidTxt(R.string.notification_detail_title);
		mLeftImg.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.notification_detail_titleTv);
		contentView = (TextView) findViewById(R.id.notification_detail_contentTv);
		// Lifts any line cap from the layout so the full content is shown.
		contentView.setMaxLines(Integer.MAX_VALUE);
		creatorView = (TextView) findViewById(R.id.notification_detail_senderTv);
		timeView = (TextView) findViewById(R.id.notification_detail_timeTv);
		imageGrid = (com.example.wisekindergarten.widget.view.GridView) findViewById(R.id.notification_detail_image_grid);

		handler = new DetailHandler(this);

		Intent intent = getIntent();
		NotificationData notification = (NotificationData) intent
				.getSerializableExtra("NotificationData");
		if (notification != null) {
			titleView.setText(notification.getTitle());
			contentView.setText(notification.getBulletinContent());
			creatorView.setText(notification.getCreatedBy());
			timeView.setText(notification.getCreationTime());
			
			// Only a non-null URL list gets an adapter; otherwise the grid is left without one.
			// When images exist, the content may shrink to a single line.
			if (notification.getImageUrls() != null) {
				contentView.setMinLines(1);
				ImageUrlAdapter adapter = new ImageUrlAdapter(this,notification.getImageUrls());
				imageGrid.setAdapter(adapter);
			}
		}
	}
}
