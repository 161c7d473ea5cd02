/*
 * Requests the current user's profile. The user id comes from the session held by
 * UserSessionHolder and goes, with a fixed appCode, into a new map. An AppRequest for JSON_PROFILE
 * then sends that map with the caller's callback.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.UserData;

import java.util.HashMap;

public final class ProfileRequest {

    public static void load(Context context, ResultCallback resultCallback) {
        // Needs session user data: a null result here makes getUserid() throw
        // NullPointerException.
        UserData userData = UserSessionHolder.getInstance().getUserData();

        HashMap<String, Object> requestParams = new HashMap<String, Object>();
        String appCode = "YOUR_APP_CODE";
        requestParams.put("appCode", appCode);
        requestParams.put("userId", userData.getUserid());

        AppRequest request = new AppRequest(context, AppApi.Action.JSON_PROFILE, requestParams, resultCallback);
        request.send();
    }
}
