/*
 * Publishes a notification with a title, content and up to six image fields set by the caller. It
 * adds the organization id and user id of the session user captured when the requester was built.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.UserData;

import java.util.HashMap;

public final class PublishNotificationRequester {

	private UserSessionHolder session = UserSessionHolder.getInstance();
	/**
	 * Declared after session because field initializers run in order. The UserData reference is
	 * fixed at construction, so a later setUserData with a new object is not seen by this
	 * instance.
	 */
	private UserData user = session.getUserData();
	public String title;
	public String content;
	public String image1;
	public String image2;
	public String image3;
	public String image4;
	public String image5;
	public String image6;

	public final void publishNotification(Context context,
			ResultCallback callback) {
		HashMap<String, Object> postdata = new HashMap<String, Object>();
		postdata.put("appCode", "YOUR_APP_CODE");
		postdata.put("organizationId", user.getOrganizationid());
		postdata.put("userId", user.getUserid());
		postdata.put("title", title);
		postdata.put("bulletinContent", content);
		postdata.put("imgFile1", image1);
		postdata.put("imgFile2", image2);
		postdata.put("imgFile3", image3);
		postdata.put("imgFile4", image4);
		postdata.put("imgFile5", image5);
		postdata.put("imgFile6", image6);
		AppRequest request = new AppRequest(context,
				AppApi.Action.JSON_PUBLISH_NOTIFICATION, postdata, callback);
		request.send();
	}

}
