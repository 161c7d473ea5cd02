/*
 * Updates a user's photo. Callers set userId and imageFile, then updatePhoto posts them, with
 * imageFile sent under the key imgFile.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;

import java.util.HashMap;

public final class PhotoUpdateRequester {

	public int userId;
	public String imageFile;

	public final void updatePhoto(Context context, ResultCallback callback) {
		HashMap<String, Object> postdata = new HashMap<String, Object>();
		postdata.put("appCode", "YOUR_APP_CODE");
		postdata.put("userId", userId);
		// A null imageFile is still put into the map, as a null value.
		postdata.put("imgFile", imageFile);
		AppRequest request = new AppRequest(context,
				AppApi.Action.JSON_UPDATE_PHOTO, postdata, callback);
		request.send();
	}

}
