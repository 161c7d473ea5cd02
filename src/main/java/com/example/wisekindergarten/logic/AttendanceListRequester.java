/*
 * Posts the fixed appCode with an organization id and a class id as an attendance-list request.
 * send returns nothing, and the result arrives later through the callback.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;

import java.util.HashMap;

public final class AttendanceListRequester {

	public static void requestAttendanceList(Context context,
			ResultCallback callback, int organizationId, int classId) {
		HashMap<String, Object> postdata = new HashMap<String, Object>();
		postdata.put("appCode", "YOUR_APP_CODE");
		postdata.put("organizationId", organizationId);
		postdata.put("classId", classId);
		AppRequest request = new AppRequest(context,
				AppApi.Action.JSON_ATTENDANCE_LIST, postdata, callback);
		request.send();
	}

}
