/*
 * Handles the praise button of a post row: it asks the activity to praise the post when the button
 * is not selected, and otherwise shows a short toast.
 */
package com.example.wisekindergarten.adapter.dynamic;

import android.view.View;

import com.example.wisekindergarten.model.ClassDynamicData;
import com.example.wisekindergarten.util.ToastUtil;

/**
 * Praise Button Click Listener <br/>
 * <b>Class:</b> PraiseClickListener2 <br/><br/>
 */
final class PraiseClickListener2 implements View.OnClickListener {

	final ClassDynamicAdapter2 adapter;
	
	private final ClassDynamicViewHolder2 holder;
	private final int position;
	private final ClassDynamicData row;
	
	PraiseClickListener2(ClassDynamicAdapter2 parent, ClassDynamicViewHolder2 viewHolder, int row_position, ClassDynamicData data) {
		adapter = parent;
		holder = viewHolder;
		position = row_position;
		row = data;
	}
	
	@Override
	public final void onClick(View v) {
		// The selected state is set only by the adapter's binding from the post's praise flag, so
		// it reflects the data as last bound.
		if (!holder.praiseButton.isSelected()) {
			adapter.activity.praiseDynamic(position, row.getBulletinId());
		} else {
			ToastUtil.show(adapter.activity, "已点赞");
		}
	}
}
