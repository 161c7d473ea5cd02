/*
 * Requests a page of tasks filtered by organization, user, state and class. Callers set all seven
 * public int fields, then requestTaskList copies each one into the post map and sends it.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;

import java.util.HashMap;

public final class TaskListRequester {

	public int organizationId;
	public int userId;
	public int state;
	public int classId;
	public int bulletinId;
	public int count;
	public int direction;

	public final void requestTaskList(Context context, ResultCallback callback) {
		HashMap<String, Object> postdata = new HashMap<String, Object>();
		postdata.put("appCode", "YOUR_APP_CODE");
		postdata.put("organizationId", organizationId);
		postdata.put("userId", userId);
		postdata.put("state", state);
		postdata.put("classId", classId);
		// All seven values are sent unconditionally, so a field left unset is posted as 0 rather
		// than omitted.
		postdata.put("bulletinId", bulletinId);
		postdata.put("count", count);
		postdata.put("direction", direction);
		AppRequest request = new AppRequest(context,
				AppApi.Action.JSON_TASK_LIST, postdata, callback);
		request.send();
	}

}
