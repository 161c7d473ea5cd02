/*
 * Passes the list's pull gestures to the activity: load-more sets loadMode to 1 and refresh sets
 * it to 2, each before calling the matching activity method.
 */
package com.example.wisekindergarten.activity.community;

import com.example.wisekindergarten.widget.view.XListViewListener;

final class CommunityRefreshListener implements XListViewListener {
	final CommunityActivity activity;

	CommunityRefreshListener(CommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		activity.loadMode = 1;
		activity.loadMore();
	}

	@Override
	public final void onRefresh() {
		activity.loadMode = 2;
		activity.refresh();
	}
}
