/*
 * Maps list gestures to the parent class activity. It sets loadMode to 1 for load-more or 2 for
 * refresh before starting the matching fetch, so the mode is already set when that fetch runs.
 */
package com.example.wisekindergarten.activity.dynamic;

import com.example.wisekindergarten.widget.view.XListViewListener;

final class ParentClassRefreshListener implements XListViewListener {
	final ParentClassDynamicActivity activity;

	ParentClassRefreshListener(ParentClassDynamicActivity activity) {
		this.activity = activity;
	}

	public final void onLoadMore() {
		activity.loadMode = 1;
		activity.loadMoreDynamicList();
	}

	public final void onRefresh() {
		activity.loadMode = 2;
		activity.refreshDynamicList();
	}
}
