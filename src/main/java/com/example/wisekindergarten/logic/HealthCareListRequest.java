/*
 * Holds the parameters of a health care list query in three public fields. load copies them, with
 * a fixed appCode, into a new map and sends an AppRequest for JSON_HEALTH_CARE_LIST with the
 * caller's callback.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;

import java.util.HashMap;

public final class HealthCareListRequest {
    public int bulletinId;
    public int count;
    public int direction;
    /**
     * Unset fields go as 0, so a new instance with nothing set asks for bulletinId 0 and count 0.
     */
    public final void load(Context context, ResultCallback resultCallback) {
        HashMap<String, Object> requestParams = new HashMap<String, Object>();
        String appCode = "YOUR_APP_CODE";
        requestParams.put("appCode", appCode);
        requestParams.put("bulletinId", bulletinId);
        requestParams.put("count", count);
        requestParams.put("direction", direction);

        AppRequest request = new AppRequest(context, AppApi.Action.JSON_HEALTH_CARE_LIST,
                requestParams, resultCallback);
        request.send();
    }
}
