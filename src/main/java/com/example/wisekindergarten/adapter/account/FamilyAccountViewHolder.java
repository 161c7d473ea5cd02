/*
 * Caches the child views of one family account row, plus the owning adapter, so getView can rebind
 * a recycled row without looking the views up again.
 */
package com.example.wisekindergarten.adapter.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 界面缓存
 */
final class FamilyAccountViewHolder {
	final FamilyAccountAdapter adapter;
	RelativeLayout container;
	ImageView avatarView;
	TextView nameView;
	TextView numberView;
	ImageView statusView;
	View dividerView;
	FamilyAccountViewHolder(FamilyAccountAdapter adapter){
		this.adapter = adapter;
	}
}
