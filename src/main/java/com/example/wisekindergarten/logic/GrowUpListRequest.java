/*
 * Holds the parameters of a grow-up list query in public fields. load copies them, with a fixed
 * appCode, into a new map and sends an AppRequest for JSON_GROW_UP_LIST that carries the caller's
 * callback.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;

import java.util.HashMap;

public final class GrowUpListRequest {
    public int type;
    public int userId;
    public long creationTime;
    public int count;
    public int direction;

    public final void load(Context context, ResultCallback resultCallback) {
        HashMap<String, Object> requestParams = new HashMap<String, Object>();
        String appCode = "YOUR_APP_CODE";
        requestParams.put("appCode", appCode);
        requestParams.put("type", type);
        requestParams.put("userId",userId);
        // creationTime is a long, so it is boxed to Long in the map, while the int fields become
        // Integer.
        requestParams.put("creationTime", creationTime);
        requestParams.put("count", count);
        requestParams.put("direction", direction);

        AppRequest request = new AppRequest(context, AppApi.Action.JSON_GROW_UP_LIST,
                requestParams, resultCallback);
        request.send();
    }
}
