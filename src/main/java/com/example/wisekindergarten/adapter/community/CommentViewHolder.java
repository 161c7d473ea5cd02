/*
 * Holds the single text view of a comment row so CommentAdapter can rebind a recycled row without
 * looking it up again.
 */
package com.example.wisekindergarten.adapter.community;

import android.widget.TextView;

/**
 * Item的布局实体类
 *
 */
public final class CommentViewHolder {
	
	/**
	 * 所在的Adapter
	 */
	final CommentAdapter adapter;
	/**
	 * 内容
	 */
	TextView contentView;

	/**
	 * 构造方法
	 * @param commentAdapter 所在的Adapter
	 */
	public CommentViewHolder(CommentAdapter commentAdapter) {
		this.adapter=commentAdapter;
	}
	
}
