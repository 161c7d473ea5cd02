/*
 * Caches an announcement row's title, content, creator and time text views and its image grid for
 * reuse when rows are recycled.
 */
package com.example.wisekindergarten.adapter.notification;

import android.widget.TextView;

import com.example.wisekindergarten.widget.view.GridView;

/**
 * 界面缓存
 */
final class NotificationViewHolder {
	public TextView titleView;
	public TextView contentView;
	public TextView authorView;
	public TextView timeView;
	public GridView imageGrid;
}
