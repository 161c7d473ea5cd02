/*
 * Stops the parent list's pull-to-refresh or load-more animation when a message arrives. It
 * reaches the activity through a weak reference, so pending messages never keep the activity
 * alive.
 */
package com.example.wisekindergarten.activity.healthcare;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class ParentHealthCareHandler extends Handler {
    private WeakReference<ParentHealthCareActivity> activityRef;

    public ParentHealthCareHandler(ParentHealthCareActivity activity) {
        activityRef = new WeakReference<ParentHealthCareActivity>(activity);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Message 1 ends a refresh and message 2 ends a load-more. If the activity has already
        // been collected, or the code is anything else, the message is dropped.
        switch (message.what) {
            case 1:
                ParentHealthCareActivity activity =
                        activityRef.get();
                if (activity != null) {
                    activity.listView.stopRefresh();
                    return;
                }
                break;

            case 2:
                ParentHealthCareActivity activity1 =
                        activityRef.get();
                if (activity1 != null) {
                    activity1.listView.stopLoadMore();
                    return;
                }
                break;
        }
    }
}
