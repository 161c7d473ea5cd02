/*
 * Opens the detail view when a row's area is clicked, passing the activity the adapter position
 * captured when the row was bound.
 */
package com.example.wisekindergarten.adapter.dynamic;

import android.view.View;

/**
 * Item Click Listener <br/>
 * <b>Class:</b> ItemClickListener <br/><br/>
 */
final class ItemClickListener implements View.OnClickListener {

	final ClassDynamicAdapter2 adapter;
	private final int position; 
	
	ItemClickListener(ClassDynamicAdapter2 parent, int rowPosition) {
		adapter = parent;
		position = rowPosition;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.activity.openDetail(position);
	}
}
