/*
 * Caches one session row's name, time, content, photo and divider views, with the owning adapter,
 * so getView fills a recycled row without lookups.
 */
package com.example.wisekindergarten.adapter.message;

import android.view.View;
import android.widget.TextView;

import com.example.wisekindergarten.widget.CircleImageView;

/**
 * 界面缓存
 */
public final class MsgSessionViewHolder {
	final MsgSessionAdapter adapter;
	TextView nameView;
	TextView timeView;
	TextView contentView;
	CircleImageView photoView;
	View dividerView;
	public MsgSessionViewHolder(MsgSessionAdapter adapter){
		this.adapter = adapter;
	}
}
