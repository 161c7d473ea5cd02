/*
 * Collects the parameters of a community list query in public fields; load copies them, with a
 * fixed appCode, into a new map and sends an AppRequest for JSON_COMMUNITY_LIST that carries the
 * caller's callback. Set the fields before calling load, because it reads them only at that moment
 * and an unset subject goes as null.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;

import java.util.HashMap;

public final class CommunityListRequest {
    public String subject;
    public int userId;
    public int discussionId;
    public int count;
    public int direction;

    public final void load(Context context, ResultCallback resultCallback) {
        HashMap<String, Object> requestParams = new HashMap<String, Object>();
        String appCode = "YOUR_APP_CODE";
        requestParams.put("appCode", appCode);
        requestParams.put("subject", subject);
        requestParams.put("userId",userId);
        requestParams.put("discussionId", discussionId);
        requestParams.put("count", count);
        requestParams.put("direction", direction);

        AppRequest request = new AppRequest(context, AppApi.Action.JSON_COMMUNITY_LIST,
                requestParams, resultCallback);
        request.send();
    }
}
