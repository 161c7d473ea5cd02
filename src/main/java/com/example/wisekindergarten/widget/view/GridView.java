/*
 * A GridView that ignores the parent's height constraint and measures with AT_MOST 536870911, so
 * inside a ScrollView it grows to show every row.
 */
package com.example.wisekindergarten.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 扩展GridView，使得其能在ScrollView中完全展示。
 */
public class GridView extends android.widget.GridView {

	public GridView(Context context) {
		super(context);
	}

	public GridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 536870911 equals Integer.MAX_VALUE >> 2, the same bound CommentListView uses.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(536870911,MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
