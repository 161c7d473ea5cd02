/*
 * Passes the list's pull gestures to MyCommunityActivity: each gesture first records its LOAD_MODE
 * constant on the activity, then calls the activity's static load-more or refresh helper with that
 * instance.
 */
package com.example.wisekindergarten.activity.community;

import com.example.wisekindergarten.widget.view.XListViewListener;

final class MyCommunityRefreshListener implements XListViewListener {
	final MyCommunityActivity activity;

	MyCommunityRefreshListener(MyCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		activity.loadMode = MyCommunityActivity.LOAD_MODE_MORE;
		MyCommunityActivity.loadMoreList(activity);
	}

	@Override
	public final void onRefresh() {
		activity.loadMode = MyCommunityActivity.LOAD_MODE_REFRESH;
		MyCommunityActivity.refreshList(activity);
	}
}
