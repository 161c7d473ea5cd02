/*
 * Caches the background layout, photo and name views of one student cell, found once per inflated
 * cell.
 */
package com.example.wisekindergarten.growth;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class StudentViewHolder {

	final StudentAdapter adapter;
	
	StudentViewHolder(StudentAdapter parent) {
		adapter = parent;
	}
	
	public RelativeLayout layout;
	
	public ImageView photo;
	
	public TextView nameText;
}
