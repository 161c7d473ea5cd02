/*
 * Handles a tap on a post's praise label. When the holder's praiseView is not selected, it asks
 * the activity to praise the post by its bulletin id; otherwise it shows an "已点赞" (already
 * praised) tip.
 */
package com.example.wisekindergarten.adapter.dynamic;

import android.view.View;

import com.example.wisekindergarten.model.ClassDynamicData;
import com.example.wisekindergarten.util.ToastUtil;

/**
 * 点赞监听者
 */
final class PraiseClickListener implements View.OnClickListener {
	
	final ClassDynamicAdapter adapter;
	
	private final ClassDynamicViewHolder viewHolder;
	private final int position;
	private final ClassDynamicData item;

	PraiseClickListener(ClassDynamicAdapter adapter, ClassDynamicViewHolder viewHolder, int position, ClassDynamicData item) {
		this.adapter = adapter;
		this.viewHolder = viewHolder;
		this.position = position;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// Reads the view's selected state, which getView and refreshItemState set from
		// item.getIsPraise().
		if (!viewHolder.praiseView.isSelected()) {
			adapter.activity.praiseDynamic(position, item.getBulletinId());
		} else {
			ToastUtil.showTip(adapter.activity, "已点赞");
		}
	}
}
