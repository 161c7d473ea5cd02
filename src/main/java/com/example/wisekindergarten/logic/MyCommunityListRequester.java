/*
 * Requests one of three community lists for a user, chosen by the category string. Callers fill
 * the public fields first; the method then builds the post map and picks the action from category.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;

import java.util.HashMap;

public final class MyCommunityListRequester {

	public int userId;
	public int targetId;
	public int count;
	public int direction;
	public String category;

	public final void requestMyCommunityList(Context context,
			ResultCallback callback) {
		HashMap<String, Object> postdata = new HashMap<String, Object>();
		postdata.put("appCode", "YOUR_APP_CODE");
		postdata.put("userId", userId);
		// category must be non-null. MY_PUBLISH_COMMUNITY sends targetId as discussionId, and
		// every other category sends it as moduleId.
		if (category.equalsIgnoreCase("MY_PUBLISH_COMMUNITY")) {
			postdata.put("discussionId", targetId);
		} else {
			postdata.put("moduleId", targetId);
		}
		postdata.put("count", count);
		postdata.put("direction", direction);

		// Matching ignores case, so my_reply_community selects the reply list. A category matching
		// none of the three sends nothing, and the callback is never called.
		if (category.equalsIgnoreCase("MY_PUBLISH_COMMUNITY")) {
			AppRequest request = new AppRequest(context,
					AppApi.Action.JSON_MY_PUBLISH_COMMUNITY, postdata, callback);
			request.send();
		} else if (category.equalsIgnoreCase("MY_REPLY_COMMUNITY")) {
			AppRequest request = new AppRequest(context,
					AppApi.Action.JSON_MY_REPLY_COMMUNITY, postdata, callback);
			request.send();
		} else if (category.equalsIgnoreCase("MY_COLLECTION_COMMUNITY")) {
			AppRequest request = new AppRequest(context,
					AppApi.Action.JSON_MY_COLLECTION_COMMUNITY, postdata,
					callback);
			request.send();
		}
	}

}
