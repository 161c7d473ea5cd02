/*
 * Forwards a tap on a post's container to ParentClassDynamicActivity.openDynamicDetail, passing
 * the item position captured when the row was bound.
 */
package com.example.wisekindergarten.adapter.dynamic;

import android.view.View;

/**
 * 班级动态清单中item的点击事件
 */
final class ClassDynamicItemClickListener implements View.OnClickListener {
	
	final ClassDynamicAdapter adapter;
	
	private final int position;

	ClassDynamicItemClickListener(ClassDynamicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		this.adapter.activity.openDynamicDetail(position);
	}
}
