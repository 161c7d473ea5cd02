/*
 * Ends the community list's pull indicators from the message queue: what 1 stops the refresh
 * animation, what 2 stops load-more, and other codes do nothing. The activity is held weakly, and
 * each case skips the work once it has been collected.
 */
package com.example.wisekindergarten.activity.community;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class CommunityMessageHandler extends Handler {
	private WeakReference<CommunityActivity> activityRef;

	public CommunityMessageHandler(CommunityActivity communityActivity) {
		this.activityRef = new WeakReference<CommunityActivity>(communityActivity);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			CommunityActivity communityActivity = (CommunityActivity) activityRef.get();
			if (communityActivity != null){
				communityActivity.listView.stopRefresh();
			}
			break;
		case 2:
			communityActivity = (CommunityActivity) activityRef.get();
			if (communityActivity != null){
				communityActivity.listView.stopLoadMore();
			}
			break;
		}
	}
}
