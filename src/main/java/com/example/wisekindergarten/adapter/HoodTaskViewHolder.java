/*
 * Holds the views of one task row with a status icon, cached as the row's tag for recycling.
 */
package com.example.wisekindergarten.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.wisekindergarten.widget.view.GridView;

final class HoodTaskViewHolder {
	public TextView contentView;

	public TextView creatorView;

	public TextView timeView;

	public ImageView statusImage;

	public GridView imageGrid;
}
