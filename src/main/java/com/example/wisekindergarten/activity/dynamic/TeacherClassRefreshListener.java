/*
 * Connects list gestures to the teacher class activity through its static loader methods. Each
 * callback first records the matching LOAD_MODE constant on the activity and then starts the load,
 * so the mode is already set when the request begins.
 */
package com.example.wisekindergarten.activity.dynamic;

import com.example.wisekindergarten.widget.view.XListViewListener;

final class TeacherClassRefreshListener implements XListViewListener {
	final TeacherClassDynamicActivity activity;

	TeacherClassRefreshListener(TeacherClassDynamicActivity activity) {
		this.activity = activity;
	}

	public final void onLoadMore() {
		activity.loadMode = TeacherClassDynamicActivity.LOAD_MODE_MORE;
		TeacherClassDynamicActivity.loadMoreDynamics(activity);
	}

	public final void onRefresh() {
		activity.loadMode = TeacherClassDynamicActivity.LOAD_MODE_REFRESH;
		TeacherClassDynamicActivity.refreshDynamics(activity);
	}
}
