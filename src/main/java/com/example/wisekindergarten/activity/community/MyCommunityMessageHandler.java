/*
 * Ends MyCommunityActivity's pull indicators from the message queue: what 1 stops the refresh
 * animation, what 2 stops load-more, and other codes do nothing. The activity is held weakly, and
 * each case skips the work once it has been collected.
 */
package com.example.wisekindergarten.activity.community;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class MyCommunityMessageHandler extends Handler {
	private WeakReference<MyCommunityActivity> activityRef;

	public MyCommunityMessageHandler(MyCommunityActivity myCommunityActivity) {
		this.activityRef = new WeakReference<MyCommunityActivity>(myCommunityActivity);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			MyCommunityActivity myCommunityActivity = (MyCommunityActivity) activityRef.get();
			if (myCommunityActivity != null){
				myCommunityActivity.listView.stopRefresh();
			}
			break;
		case 2:
			myCommunityActivity = (MyCommunityActivity) activityRef.get();
			if (myCommunityActivity != null){
				myCommunityActivity.listView.stopLoadMore();
			}
			break;
		}
	}
}
