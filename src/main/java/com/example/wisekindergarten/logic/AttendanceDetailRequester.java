/*
 * Sends an attendance-detail request for one user id. It adds a userType flag derived from the
 * type of the logged-in user, read from the session singleton. The result reaches the caller only
 * through the callback.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.UserData;

import java.util.HashMap;

public final class AttendanceDetailRequester {

	public static void requestAttendanceDetail(Context context,
			ResultCallback callback, int userId) {
		UserSessionHolder session = UserSessionHolder.getInstance();
		UserData user = session.getUserData();
		HashMap<String, Object> postdata = new HashMap<String, Object>();
		postdata.put("appCode", "YOUR_APP_CODE");
		postdata.put("userId", userId);
		// the userType flag depends on the logged-in user's type
		if (user.getUserType() == 4) {
			postdata.put("userType", 1);
		} else {
			postdata.put("userType", 0);
		}

		AppRequest request = new AppRequest(context,
				AppApi.Action.JSON_ATTENDANCE_DETAIL, postdata, callback);
		request.send();
	}

}
