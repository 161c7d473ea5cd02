package com.example.wisekindergarten.activity.message;

import android.widget.TextView;

import com.example.wisekindergarten.widget.CircleImageView;

/**
 * Caches the row's child views so getView skips findViewById for recycled rows.
 */
class ChatMsgAdapter$ViewHolder {
	private final ChatMsgAdapter adapter;

	public TextView tvSendTime;
	public TextView tvContent; 
	public CircleImageView iv_userhead;
	public boolean isComMsg;
	public TextView tvName;

	ChatMsgAdapter$ViewHolder(ChatMsgAdapter adapter) {
		this.adapter = adapter;
		// Defaults to true; the adapter overwrites it with the real side when the row is inflated.
		isComMsg = true;
	}
}
