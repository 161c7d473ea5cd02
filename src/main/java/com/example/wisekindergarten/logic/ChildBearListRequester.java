/*
 * Holds paging parameters as public fields, which callers set before calling requestChildBearList.
 * That method copies them into a post map and sends a child-bear list request.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.util.StringUtils2;

import java.util.HashMap;

public final class ChildBearListRequester {

	public String subject;
	public int bulletinId;
	public int count;
	public int direction;

	public final void requestChildBearList(Context context,
			ResultCallback callback) {
		HashMap<String, Object> postdata = new HashMap<String, Object>();
		postdata.put("appCode", "YOUR_APP_CODE");
		// subject is optional and is left out of the map when StringUtils2.isEmpty reports it
		// empty. The int fields are always sent, zero included.
		if (!StringUtils2.isEmpty(subject)) {
			postdata.put("subject", subject);
		}
		postdata.put("bulletinId", bulletinId);
		postdata.put("count", count);
		postdata.put("direction", direction);
		AppRequest request = new AppRequest(context,
				AppApi.Action.JSON_CHILD_BEAR_LIST, postdata, callback);
		request.send();
	}

}
