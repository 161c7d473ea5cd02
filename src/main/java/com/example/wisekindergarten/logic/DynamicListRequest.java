/*
 * Holds the parameters of a dynamic list query in public fields. load puts them, with a fixed
 * appCode, into a new map and sends an AppRequest for JSON_DYNAMIC_LIST that carries the caller's
 * callback.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;

import java.util.HashMap;

public final class DynamicListRequest {
    public int organizationId;
    public int classId;
    public int userId;
    public int bulletinId;
    public int count;
    public int direction;

    /**
     * Reads the fields at call time, so any field left unset is sent as 0. The same instance can
     * be changed and loaded again with new values.
     */
    public final void load(Context context, ResultCallback resultCallback) {
        HashMap<String, Object> requestParams = new HashMap<String, Object>();
        String appCode = "YOUR_APP_CODE";
        requestParams.put("appCode", appCode);
        requestParams.put("organizationId", organizationId);
        requestParams.put("classId", classId);

        requestParams.put("userId",userId);
        requestParams.put("bulletinId", bulletinId);

        requestParams.put("count", count);
        requestParams.put("direction", direction);

        AppRequest request = new AppRequest(context, AppApi.Action.JSON_DYNAMIC_LIST,
                requestParams, resultCallback);
        request.send();

    }
}
