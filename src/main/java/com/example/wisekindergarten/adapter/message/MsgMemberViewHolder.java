/*
 * Caches a member row's circular photo and name views so getView can rebind a recycled row
 * directly.
 */
package com.example.wisekindergarten.adapter.message;

import android.widget.TextView;

import com.example.wisekindergarten.widget.CircleImageView;

/**
 * 界面缓存
 */
final class MsgMemberViewHolder {
	public CircleImageView photoView;
	public TextView nameView;
}
