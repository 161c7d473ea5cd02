/*
 * Pull callbacks for the teacher notification list. Setting owner.loadMode before each request
 * tells TeacherNotificationActivity.onSuccess whether to append or prepend the reply, and which
 * pull indicator to stop. Each request asks for 10 items, starting from a bulletinId taken from
 * the current list.
 */
package com.example.wisekindergarten.activity.notification;

import com.example.wisekindergarten.logic.NotificationListRequester;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.widget.view.XListViewListener;

final class TeacherListListener implements XListViewListener
{

    final TeacherNotificationActivity owner;

    TeacherListListener(TeacherNotificationActivity activity)
    {
        owner = activity;
    }

    public final void onLoadMore()
    {
        owner.loadMode = 1;
        UserData user = UserSessionHolder.getInstance().getUserData();
        NotificationListRequester request = new NotificationListRequester();
        request.organizationId = user.getOrganizationid();
        if(owner.notifications != null && owner.notifications.size() != 0)
        {
            int size = owner.notifications.size();
            // The load-more cursor is the last loaded item, e.g. index 19 after two pages, and the
            // owner appends the reply. With nothing loaded the cursor is 0.
            request.bulletinId = owner.notifications.get(size - 1).getBulletinId();
        } else
        {
            request.bulletinId = 0;
        }
        request.count = 10;
        request.direction = 0;
        request.requestNotificationList(owner, owner);
    }

    public final void onRefresh()
    {
        owner.loadMode = 2;
        UserData user = UserSessionHolder.getInstance().getUserData();
        NotificationListRequester request = new NotificationListRequester();
        request.organizationId = user.getOrganizationid();
        if(owner.notifications != null && owner.notifications.size() != 0)
        {
            // The refresh cursor is the newest item at index 0, sent with direction 1; the owner
            // puts the reply in front of the list.
            request.bulletinId = owner.notifications.get(0).getBulletinId();
        } else
        {
            request.bulletinId = 0;
        }
        request.count = 10;
        request.direction = 1;
        request.requestNotificationList(owner, owner);
    }
}
