/*
 * Lets background work end the parent class feed's list indicators on the handler's thread.
 * Message code 1 stops the pull-to-refresh header and code 2 stops the load-more footer; other
 * codes are ignored. The activity is held weakly, so a message that arrives after it has been
 * collected is dropped.
 */
package com.example.wisekindergarten.activity.dynamic;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class ParentClassDynamicHandler extends Handler {
	private WeakReference<ParentClassDynamicActivity> activityRef;

	public ParentClassDynamicHandler(
			ParentClassDynamicActivity activity) {
		this.activityRef = new WeakReference<ParentClassDynamicActivity>(
				activity);
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			ParentClassDynamicActivity activity1 = this.activityRef
					.get();
			if (activity1 != null) {
				activity1.dynamicList.stopRefresh();
			}
			break;
		case 2:
			ParentClassDynamicActivity activity2 = this.activityRef
					.get();
			if (activity2 != null) {
				activity2.dynamicList.stopLoadMore();
			}
			break;
		default:
			break;
		}
	}
}
