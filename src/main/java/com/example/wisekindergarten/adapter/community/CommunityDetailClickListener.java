/*
 * Opens CommunityDetailActivity for one community item when its row layout is tapped, putting the
 * discussion id in the extra moduleId and using the same steps and request code 2 as
 * CommentDetailClickListener. The adapter's context type decides which activity starts it, and any
 * other type starts nothing.
 */
package com.example.wisekindergarten.adapter.community;

import android.content.Intent;
import android.view.View;

import com.example.wisekindergarten.activity.community.CommunityActivity;
import com.example.wisekindergarten.activity.community.CommunityDetailActivity;
import com.example.wisekindergarten.activity.community.MyCommunityActivity;
import com.example.wisekindergarten.model.CommunityData;

/**
 * 	详情点击监听类
 */
final class CommunityDetailClickListener implements View.OnClickListener{
	/**
	 * 所在的Adapter
	 */
	final CommunityAdapter adapter;
	/**
	 * 社区数据模型实体
	 */
	private final CommunityData communityData;
	
	/**
	 * The item is captured at bind time; getView makes a new listener on each binding, so a
	 * recycled row always points at its current item.
	 */
	CommunityDetailClickListener(CommunityAdapter communityAdapter,CommunityData communityData){
		adapter=communityAdapter;
		this.communityData=communityData;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context,
				CommunityDetailActivity.class);
		intent.putExtra("moduleId", communityData.getDiscussionId());
		
		if (adapter.context instanceof CommunityActivity) {
			((CommunityActivity) adapter.context).startActivityForResult(intent, 2);
		} else if (adapter.context instanceof MyCommunityActivity) {
			((MyCommunityActivity) adapter.context).startActivityForResult(intent, 2);
		}
	}
	
}
