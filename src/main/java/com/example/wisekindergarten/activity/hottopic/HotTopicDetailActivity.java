/*
 * Shows one hot topic passed in as a serialized extra. onCreate fills the views once from that
 * object: author avatar, name, time, text, reply and share counts, the image grid and the reply
 * list. The back arrow closes the screen.
 */
package com.example.wisekindergarten.activity.hottopic;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.adapter.community.CommentAdapter;
import com.example.wisekindergarten.adapter.image.ImageUrlAdapter;
import com.example.wisekindergarten.model.HotTopicData;
import com.example.wisekindergarten.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 热门话题详情：显示访客首页点开的话题（由 Intent 的 "HotTopicData" 带入）
 */
public class HotTopicDetailActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot_topic_detail);
		initTitleBar();
		setMidTxt(R.string.title_community_detail);
		// The back listener is set before the topic check, so the screen can still be left when no
		// topic arrived.
		mLeftImg.setOnClickListener(this);

		HotTopicData topic = (HotTopicData) getIntent().getSerializableExtra("HotTopicData");
		// Without the extra the layout keeps its empty views, and nothing below runs.
		if (topic == null) {
			return;
		}
		// The default avatar stands in while loading, for an empty URL and on failure, and decoded
		// avatars are kept in memory.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.avatar_default)
				.showImageForEmptyUri(R.drawable.avatar_default)
				.showImageOnFail(R.drawable.avatar_default).cacheInMemory(true).build();
		ImageLoader.getInstance().displayImage(topic.getAuthorPhotoUrl(),
				(CircleImageView) findViewById(R.id.author_avatar), options);
		((TextView) findViewById(R.id.author_name)).setText(topic.getCreatedBy());
		((TextView) findViewById(R.id.create_time)).setText(topic.getCreationTime());
		((TextView) findViewById(R.id.content)).setText(topic.getDiscussionContent());
		((TextView) findViewById(R.id.counts)).setText(getString(R.string.hot_topic_counts,
				topic.getReplyCount(), topic.getShareCount()));
		((GridView) findViewById(R.id.img_grid)).setAdapter(new ImageUrlAdapter(this, topic.getImageModelList()));
		((ListView) findViewById(R.id.comment_list)).setAdapter(new CommentAdapter(this, topic.getDiscussionReplayModel()));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_leftImageView) {
			finish();
		}
	}
}
