/*
 * Holds the views of one count-style task row, cached as the row's tag to skip repeated lookups.
 */
package com.example.wisekindergarten.adapter;

import android.widget.TextView;

import com.example.wisekindergarten.widget.view.GridView;

final class HoodTaskCountViewHolder {
	public TextView contentView;

	public TextView creatorView;

	public TextView timeView;

	public TextView countView;

	public GridView imageGrid;
}
