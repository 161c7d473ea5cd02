/*
 * Handles a tap on a community row's collect button. While the button is unselected, the tap goes
 * to the host activity's collectCommunity or collect method with the row position and discussion
 * id. Once it is selected, only a hint toast is shown, and a context of neither host type ignores
 * the tap.
 */
package com.example.wisekindergarten.adapter.community;

import android.view.View;

import com.example.wisekindergarten.activity.community.CommunityActivity;
import com.example.wisekindergarten.activity.community.MyCommunityActivity;
import com.example.wisekindergarten.model.CommunityData;
import com.example.wisekindergarten.util.ToastUtil;

/**
 * 收藏点击监听
 *
 */
final class CollectClickListener implements View.OnClickListener {
	/**
	 * 所在的Adapter
	 */
	final CommunityAdapter adapter;
	
	/**
	 * CommunityViewHolder控件
	 */
	private final CommunityViewHolder holder;
	/**
	 * 位置
	 */
	private final int position;
	/**
	 * 社区数据模型实体
	 */
	private final CommunityData communityData;
	
	/**
	 * 构造方法
	 * @param communityAdapter 所在的Adapter
	 * @param holder CommunityViewHolder控件
	 * @param position 位置
	 * @param communityData 社区数据模型实体
	 */
	CollectClickListener( CommunityAdapter communityAdapter,CommunityViewHolder holder,int position,CommunityData communityData) {
		this.adapter=communityAdapter;
		this.holder=holder;
		this.position=position;
		this.communityData=communityData;
	}

	@Override
	public void onClick(View v) {
		//未收藏的情况下，点击可以收藏
		if (!holder.collectView
				.isSelected()) {
			// The selected state is read at tap time, so it reflects the latest binding by
			// CommunityAdapter.getView or refreshCounts, not the state when this listener was
			// made.
			if(adapter.context instanceof CommunityActivity){
				((CommunityActivity)adapter.context).collectCommunity(position,communityData.getDiscussionId());
			}else if(adapter.context instanceof MyCommunityActivity){
				((MyCommunityActivity)adapter.context).collect(position,communityData.getDiscussionId());
			}
		} else {
			ToastUtil.showHint(adapter.context, "已收藏");
		}
	}
	
}
