/*
 * Handler that holds an Activity only through a weak reference, so a queued message does not keep
 * it alive; messages get Handler's default handling.
 */
package com.example.wisekindergarten.activity.community;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class ActivityMessageHandler extends Handler {
	// 弱引用持有Activity，避免内存泄漏
	private WeakReference<Activity> activityRef;

	public ActivityMessageHandler(Activity activity) {
		this.activityRef = new WeakReference<Activity>(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
