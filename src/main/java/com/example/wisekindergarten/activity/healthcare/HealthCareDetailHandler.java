/*
 * Message handler for the health-care detail screen. It holds the activity only through a weak
 * reference, so queued messages do not keep a closed activity in memory.
 */
package com.example.wisekindergarten.activity.healthcare;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class HealthCareDetailHandler extends Handler {
    private WeakReference<HealthCareDetailActivity> activityRef;

    public HealthCareDetailHandler(HealthCareDetailActivity activity) {
        activityRef = new WeakReference<HealthCareDetailActivity>(activity);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case 1:
            activityRef.get();
            return;
        default:
            return;
        }
    }
}
