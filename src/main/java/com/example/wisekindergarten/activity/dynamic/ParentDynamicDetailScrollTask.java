/*
 * Runnable that scrolls the parent detail screen's scroll view to its bottom; 130 is
 * View.FOCUS_DOWN, the direction fullScroll expects.
 */
package com.example.wisekindergarten.activity.dynamic;

final class ParentDynamicDetailScrollTask implements Runnable {
	final ParentDynamicDetailActivity activity;

	ParentDynamicDetailScrollTask(
			ParentDynamicDetailActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.scrollView.fullScroll(130);
	}
}
