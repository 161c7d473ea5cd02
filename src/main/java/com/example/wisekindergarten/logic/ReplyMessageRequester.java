/*
 * Replies inside an existing message session. The session id, the content and the session user's
 * id as sender are posted as a JSON_REPLY_MSG request.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.UserData;

import java.util.HashMap;

public final class ReplyMessageRequester {

	public static void replyMessage(Context context,
			ResultCallback callback, int sessionId, String content) {
		UserSessionHolder session = UserSessionHolder.getInstance();
		UserData user = session.getUserData();
		HashMap<String, Object> postdata = new HashMap<String, Object>();
		postdata.put("appCode", "YOUR_APP_CODE");
		postdata.put("sessionId", sessionId);
		// The sender key is sendOutUserId, not userId, and its value is the logged-in user's id
		// from UserSessionHolder.
		postdata.put("sendOutUserId", user.getUserid());
		postdata.put("content", content);
		AppRequest request = new AppRequest(context,
				AppApi.Action.JSON_REPLY_MSG, postdata, callback);
		request.send();
	}

}
