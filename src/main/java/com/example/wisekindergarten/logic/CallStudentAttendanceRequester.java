/*
 * Submits a batch of attendance calls. Gson serializes the list to JSON, org.json re-parses it
 * into a JSONArray, and the array is posted under userIds along with the fixed appCode.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.CallStudentAttendance;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public final class CallStudentAttendanceRequester {

	public static void callStudentAttendance(Context context,
			ResultCallback callback,
			ArrayList<CallStudentAttendance> callStudentAttendances) {
		HashMap<String, Object> postdata = new HashMap<String, Object>();
		postdata.put("appCode", "YOUR_APP_CODE");
		Gson gson = new GsonBuilder().create();
		String json = gson.toJson(callStudentAttendances);
		JSONArray jsonArray = null;
		try {
			// Re-parsing gives the map a structured JSONArray rather than a plain string. If
			// parsing throws, the stack trace is printed and null is posted under userIds.
			jsonArray = new JSONArray(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		postdata.put("userIds", jsonArray);
		AppRequest request = new AppRequest(context,
				AppApi.Action.JSON_CALL_STUDENT_ATTENDANCE, postdata, callback);
		request.send();
	}

}
