/*
 * Opens CommunityDetailActivity for one community item when its comment button is tapped, passing
 * the item's discussion id under the extra key moduleId. The activity is started for a result with
 * request code 2 from whichever of the two host activity types the adapter's context is; any other
 * context starts nothing.
 */
package com.example.wisekindergarten.adapter.community;

import android.content.Intent;
import android.view.View;

import com.example.wisekindergarten.activity.community.CommunityActivity;
import com.example.wisekindergarten.activity.community.CommunityDetailActivity;
import com.example.wisekindergarten.activity.community.MyCommunityActivity;
import com.example.wisekindergarten.model.CommunityData;

/**
 * 评论点击跳转到详情页
 *
 */
final class CommentDetailClickListener implements View.OnClickListener {
	/**
	 * 所在的Adapter
	 */
	final CommunityAdapter adapter;
	
	/**
	 * 社区数据模型实体
	 */
	private final CommunityData communityData;
	
	/**
	 * 构造方法
	 * @param communityAdapter 所在的Adapter
	 * @param communityData 社区数据模型实体
	 */
	CommentDetailClickListener(CommunityAdapter communityAdapter,CommunityData communityData) {
		this.adapter=communityAdapter;
		this.communityData=communityData;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent();
		intent.setClass(adapter.context,
				CommunityDetailActivity.class);
		intent.putExtra("moduleId", communityData.getDiscussionId());
		
		// Request code 2 is also used by CommunityDetailClickListener, so the host's result
		// handler sees the same code whichever control opened the detail screen.
		if (adapter.context instanceof CommunityActivity) {
			((CommunityActivity) adapter.context).startActivityForResult(intent, 2);
		} else if (adapter.context instanceof MyCommunityActivity) {
			((MyCommunityActivity) adapter.context).startActivityForResult(intent, 2);
		}
	}
	
}
