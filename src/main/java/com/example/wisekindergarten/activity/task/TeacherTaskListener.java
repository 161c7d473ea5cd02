/*
 * Passes the list widget's load-more and refresh events to the teacher task activity.
 */
package com.example.wisekindergarten.activity.task;

import com.example.wisekindergarten.widget.view.XListViewListener;

/**
 * 老师版加载、刷新监听类
 */
final class TeacherTaskListener implements XListViewListener {
	final TeacherTaskActivity activity;

	TeacherTaskListener(TeacherTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		// Set before the call so loadMode already reads 1 while loadMoreTasks runs; refresh uses
		// 2.
		activity.loadMode = 1;
		activity.loadMoreTasks();
	}

	@Override
	public final void onRefresh() {
		activity.loadMode = 2;
		activity.refreshTasks();
	}
}
