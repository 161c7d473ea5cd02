/*
 * Fetches a page of notifications for an organization. Callers set the public organization,
 * bulletin, count and direction fields, then call requestNotificationList to post them with the
 * fixed appCode.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;

import java.util.HashMap;

public final class NotificationListRequester {

	public int organizationId;
	public int bulletinId;
	public int count;
	public int direction;

	public final void requestNotificationList(Context context,
			ResultCallback callback) {
		HashMap<String, Object> postdata = new HashMap<String, Object>();
		postdata.put("appCode", "YOUR_APP_CODE");
		// Every field is sent as it stands, so an unset int goes out as 0.
		postdata.put("organizationId", organizationId);
		postdata.put("bulletinId", bulletinId);
		postdata.put("count", count);
		postdata.put("direction", direction);
		AppRequest request = new AppRequest(context,
				AppApi.Action.JSON_NOTIFICATION_LIST, postdata, callback);
		request.send();
	}

}
