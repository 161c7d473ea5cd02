/*
 * Runnable that scrolls the teacher detail scroll view to its bottom; 130 is View.FOCUS_DOWN, the
 * direction fullScroll expects.
 */
package com.example.wisekindergarten.activity.dynamic;

final class TeacherDynamicDetailScrollTask implements Runnable {
	final TeacherDynamicDetailActivity activity;

	TeacherDynamicDetailScrollTask(
			TeacherDynamicDetailActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.scrollView.fullScroll(130);
	}
}
