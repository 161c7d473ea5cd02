/*
 * Forwards XListView pull gestures to ParentTaskActivity, setting its loadMode first (1 before
 * loading more, 2 before refreshing) and then calling the matching loader.
 */
package com.example.wisekindergarten.activity.task;

import com.example.wisekindergarten.widget.view.XListViewListener;

final class ParentTaskListListener implements XListViewListener{
	
	final ParentTaskActivity activity;

	ParentTaskListListener(ParentTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		activity.loadMode = 1;
		activity.loadMoreTaskList();
	}
	
	@Override
	public final void onRefresh() {
		activity.loadMode = 2;
		activity.refreshTaskList();
	}
}
