package com.example.wisekindergarten.adapter.dynamic;

import android.view.View;

/**
 * Comment Toggle Button Click Listener <br/>
 * <b>Class:</b> CommentToggleClickListener <br/><br/>
 */
final class CommentToggleClickListener implements View.OnClickListener {

	final ClassDynamicAdapter2 adapter;
	
	private final ClassDynamicViewHolder2 holder;
	
	/**
	 * Attached to the comment toggle, which getView always hides. Holds the row's holder so the
	 * click can reach its views.
	 */
	CommentToggleClickListener(ClassDynamicAdapter2 parent, ClassDynamicViewHolder2 viewHolder) {
		adapter = parent;
		holder = viewHolder;
	}
	
	@Override
	public final void onClick(View v) {
		// Only reads the toggle state; the click has no further effect.
		holder.commentToggle.isSelected();
	}
}
