/*
 * Forwards a tap on a post's comment label to ParentClassDynamicActivity.showReplyInput, with the
 * row position and the post's bulletin id captured when the row was bound.
 */
package com.example.wisekindergarten.adapter.dynamic;

import android.view.View;

import com.example.wisekindergarten.model.ClassDynamicData;

/**
 * 评论的监听事件
 */
final class CommentClickListener implements View.OnClickListener {
	
	final ClassDynamicAdapter adapter;
	
	private final int position;
	private final ClassDynamicData item;

	CommentClickListener(ClassDynamicAdapter adapter, int position, ClassDynamicData item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		adapter.activity.showReplyInput(position, item.getBulletinId());
	}
}
