/*
 * Holds the activity only through a weak reference, so queued messages never keep it alive;
 * handleMessage passes every message to the base Handler without acting on any code.
 */
package com.example.wisekindergarten.activity.dynamic;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class ActivityHandler extends Handler {
	private WeakReference<Activity> activityRef;

	public ActivityHandler(Activity activity) {
		activityRef = new WeakReference<Activity>(activity);
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
