/*
 * Posts a text reply to one dynamic item, sending moduleId, the session user's id and the reply
 * content. The callback gets the outcome.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.UserData;

import java.util.HashMap;

public final class ReplyDynamicRequester {

	public static void replyDynamic(Context context,
			ResultCallback callback, int moduleId, String content) {
		UserSessionHolder session = UserSessionHolder.getInstance();
		UserData user = session.getUserData();
		HashMap<String, Object> postdata = new HashMap<String, Object>();
		postdata.put("appCode", "YOUR_APP_CODE");
		postdata.put("moduleId", moduleId);
		postdata.put("userId", user.getUserid());
		// content is put into the map as given; a null or empty reply is not filtered here.
		postdata.put("content", content);
		AppRequest request = new AppRequest(context,
				AppApi.Action.JSON_REPLY_DYNAMIC, postdata, callback);
		request.send();
	}

}
