/*
 * Holds the detail activity only weakly and handles no messages itself; the activity uses it only
 * to post its scroll-to-bottom task.
 */
package com.example.wisekindergarten.activity.dynamic;

import android.os.Handler;

import java.lang.ref.WeakReference;

public final class TeacherDynamicDetailHandler extends Handler {
	private WeakReference<TeacherDynamicDetailActivity> activityRef;

	public TeacherDynamicDetailHandler(
			TeacherDynamicDetailActivity activity) {
		this.activityRef = new WeakReference<TeacherDynamicDetailActivity>(
				activity);
	}
}
