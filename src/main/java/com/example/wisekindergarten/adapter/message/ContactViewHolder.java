/*
 * Caches one contact row's checkbox, photo, name and divider views, plus the owning adapter, so
 * recycled rows skip view lookups.
 */
package com.example.wisekindergarten.adapter.message;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 界面缓冲类
 */
final class ContactViewHolder {
	final ContactAdapter adapter;
	CheckBox checkBox;
	ImageView photoView;
	TextView nameView;
	View dividerView;
	ContactViewHolder(ContactAdapter adapter){
		this.adapter = adapter;
	}
}
