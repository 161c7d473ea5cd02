/*
 * Handles a tap on a post's collect label. If the holder's collectView is not selected, it asks
 * the activity to collect the post by its bulletin id; otherwise it shows an "已收藏" (already
 * collected) toast.
 */
package com.example.wisekindergarten.adapter.dynamic;

import android.view.View;

import com.example.wisekindergarten.model.ClassDynamicData;
import com.example.wisekindergarten.util.ToastUtil;

/**
 * 收藏监听者
 */
final class CollectClickListener implements View.OnClickListener {
	
	final ClassDynamicAdapter adapter;
	
	private final ClassDynamicViewHolder viewHolder;
	private final int position;
	private final ClassDynamicData item;

	CollectClickListener(ClassDynamicAdapter adapter, ClassDynamicViewHolder viewHolder, int position, ClassDynamicData item) {
		this.adapter = adapter;
		this.viewHolder = viewHolder;
		this.position = position;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// Reads the selected state the adapter set from item.getIsCollection() when the row was
		// bound.
		if (!viewHolder.collectView.isSelected()) {
			adapter.activity.collectDynamic(position, item.getBulletinId());
		} else {
			ToastUtil.showToast(adapter.activity, "已收藏");
		}
	}
}
