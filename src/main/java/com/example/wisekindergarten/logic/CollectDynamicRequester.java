/*
 * Sends a collect request for one dynamic item by module id, paired with the session user's id.
 * The callback receives the parsed result or an error.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.UserData;

import java.util.HashMap;

public final class CollectDynamicRequester {

	public static void collectDynamic(Context context,
			ResultCallback callback, int moduleId) {
		UserSessionHolder session = UserSessionHolder.getInstance();
		// The user comes from UserSessionHolder, which creates an empty UserData rather than
		// returning null when none is set.
		UserData user = session.getUserData();
		HashMap<String, Object> postdata = new HashMap<String, Object>();
		postdata.put("appCode", "YOUR_APP_CODE");
		postdata.put("moduleId", moduleId);
		postdata.put("userId", user.getUserid());
		AppRequest request = new AppRequest(context,
				AppApi.Action.JSON_COLLECTION_DYNAMIC, postdata, callback);
		request.send();
	}

}
