/*
 * Caches the single text view of one comment row so CommentAdapter can reuse it through the view's
 * tag.
 */
package com.example.wisekindergarten.adapter.dynamic;

import android.widget.TextView;

/**
 * 评论HOLDER
 */
public final class CommentViewHolder {
	
	final CommentAdapter adapter;
	
	public CommentViewHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView contentView;

}
