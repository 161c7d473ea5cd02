/*
 * Caches the child views of one bearing row so BearingAdapter.getView can rebind a recycled row
 * without calling findViewById again; an instance is stored as the row view's tag.
 */
package com.example.wisekindergarten.adapter.bearing;

import android.view.View;
import android.widget.TextView;

import com.example.wisekindergarten.widget.CircleImageView;

/**
 * Adapter中界面控件的初始化
 *
 */
final class BearingViewHolder {
	
	/**
	 * 所在的Adapter实例
	 */
	final BearingAdapter adapter;
	
	TextView title;
	TextView time;
	TextView content;
	View dividerView;
	View lastDividerView;
	CircleImageView icon;
	
	/**
	 * 构造函数
	 * @param bearingAdapter 所在的adapter实例
	 */
	BearingViewHolder(BearingAdapter bearingAdapter) {
		adapter=bearingAdapter;
	}

}
