/*
 * Connects the session list's pull gestures to the fragment: both pull-to-refresh and load-more
 * re-request the whole session list, since loadSessionList sends no paging values.
 */
package com.example.wisekindergarten.activity.fragment;

import com.example.wisekindergarten.widget.view.XListViewListener;

/**
 * 列表滚动刷新监听
 * 
 *
 */
final class MessageRefreshListener implements XListViewListener {
	final TeacherMessageFragment fragment;

	MessageRefreshListener(TeacherMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		fragment.loadSessionList();
	}

	@Override
	public final void onRefresh() {
		fragment.loadSessionList();
	}

}
