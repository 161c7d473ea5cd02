/*
 * Handler tied to NotificationDetailActivity through a weak reference, so queued messages do not
 * keep a closed screen reachable. It reacts only to message code 1.
 */
package com.example.wisekindergarten.activity.notification;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class DetailHandler extends Handler
{

    private WeakReference activityRef;

    public DetailHandler(NotificationDetailActivity activity)
    {
        activityRef = new WeakReference(activity);
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
        case 1: 
            NotificationDetailActivity activity = (NotificationDetailActivity)activityRef.get();
            return;
        }
    }
}
