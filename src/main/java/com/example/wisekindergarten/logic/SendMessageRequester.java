/*
 * Starts a new message from the session user to the receivers, whose ids are passed as one string.
 * The content is posted with type fixed at 0.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.UserData;

import java.util.HashMap;

public final class SendMessageRequester {

	public static void sendMessage(Context context,
			ResultCallback callback, String receiveUserIds, String content) {
		UserSessionHolder session = UserSessionHolder.getInstance();
		UserData user = session.getUserData();
		HashMap<String, Object> postdata = new HashMap<String, Object>();
		postdata.put("appCode", "YOUR_APP_CODE");
		postdata.put("sendOutUserId", user.getUserid());
		postdata.put("receiveUserIds", receiveUserIds);
		postdata.put("content", content);
		// type is always 0 here; no other value can be sent through this method.
		postdata.put("type", 0);
		AppRequest request = new AppRequest(context,
				AppApi.Action.JSON_SEND_MSG, postdata, callback);
		request.send();
	}

}
