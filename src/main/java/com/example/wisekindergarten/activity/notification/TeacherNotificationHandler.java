/*
 * Stops the refresh (message 1) or load-more (message 2) state of a TeacherNotificationActivity's
 * list view. The activity is held only through a weak reference, so a message still queued after
 * the screen is collected does nothing.
 */
package com.example.wisekindergarten.activity.notification;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class TeacherNotificationHandler extends Handler {
	private WeakReference<TeacherNotificationActivity> activityRef;

	public TeacherNotificationHandler(TeacherNotificationActivity activity) {
		this.activityRef = new WeakReference<>(activity);
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1: {
			TeacherNotificationActivity activity = this.activityRef.get();
			if (activity != null)
				activity.listView.stopRefresh();
			break;
		}
		case 2: {
			TeacherNotificationActivity activity = this.activityRef.get();
			if (activity != null)
				activity.listView.stopLoadMore();
			break;
		}
		default:
			break;
		}
	}
}
