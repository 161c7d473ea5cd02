/*
 * Sends a praise for one community discussion, identified by discussionId and paired with the
 * current session user's id. The reply is left to the callback.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.UserData;

import java.util.HashMap;

public final class PraiseCommunityRequester {

	public static void praiseCommunity(Context context,
			ResultCallback callback, int discussionId) {
		UserSessionHolder session = UserSessionHolder.getInstance();
		// The session singleton supplies the user. With no login stored it hands back a new empty
		// UserData, so this line never yields null.
		UserData user = session.getUserData();
		HashMap<String, Object> postdata = new HashMap<String, Object>();
		postdata.put("appCode", "YOUR_APP_CODE");
		postdata.put("discussionId", discussionId);
		postdata.put("userId", user.getUserid());
		AppRequest request = new AppRequest(context,
				AppApi.Action.JSON_PRAISE_COMMUNITY, postdata, callback);
		request.send();
	}

}
