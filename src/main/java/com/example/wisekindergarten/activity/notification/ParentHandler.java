/*
 * Message handler for ParentNotificationActivity that ends its list's pull indicators: code 1
 * stops the refresh and code 2 stops loading more. The activity is held weakly, so queued messages
 * don't keep it alive, and once it is collected either message does nothing.
 */
package com.example.wisekindergarten.activity.notification;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class ParentHandler extends Handler
{

    private WeakReference activityRef;

    public ParentHandler(ParentNotificationActivity activity)
    {
        activityRef = new WeakReference(activity);
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
        default:
            break;

        case 1:
            ParentNotificationActivity refreshActivity = (ParentNotificationActivity)activityRef.get();
            if(refreshActivity != null)
                refreshActivity.listView.stopRefresh();
            break;

        case 2:
            ParentNotificationActivity loadMoreActivity = (ParentNotificationActivity)activityRef.get();
            if(loadMoreActivity != null)
            {
                loadMoreActivity.listView.stopLoadMore();
                return;
            }
            break;
        }
    }
}
