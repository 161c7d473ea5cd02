/*
 * Opens the reply input in the owning activity for the post bound to a row, passing the row
 * position and the post's bulletin id.
 */
package com.example.wisekindergarten.adapter.dynamic;

import android.view.View;

import com.example.wisekindergarten.model.ClassDynamicData;

/**
 * Comment Button Click Listener <br/>
 * <b>Class:</b> CommentClickListener2 <br/><br/>
 */
final class CommentClickListener2 implements View.OnClickListener {

	final ClassDynamicAdapter2 adapter;
	
	private final int position;
	private final ClassDynamicData row;

	CommentClickListener2(ClassDynamicAdapter2 parent, int rowPosition, ClassDynamicData data) {
		adapter = parent;
		position = rowPosition;
		row = data;
	}
	
	@Override
	public final void onClick(View v) {
		// The position and post are the ones captured when the row was last bound, not read again
		// at click time.
		adapter.activity.showReplyInput(position, row.getBulletinId());
	}
}
