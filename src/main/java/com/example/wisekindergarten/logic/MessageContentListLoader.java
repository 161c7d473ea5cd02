/*
 * Builds and sends message content queries for JSON_MSG_CONTENT_LIST through AppRequest. The user
 * id comes from the current session in UserSessionHolder, not from the caller. Both methods fix
 * count at 10 and add a fixed appCode, and the session variant also adds a sessionId key. A
 * session with user data must exist before either call.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.UserData;

import java.util.HashMap;

public final class MessageContentListLoader {

    public static void loadMessageContents(Context context, ResultCallback resultCallback, int messageId,int direction) {
        // If getUserData() returns null, the getUserid() call below throws NullPointerException
        // before any request is built.
        UserData userData = UserSessionHolder.getInstance().getUserData();

        HashMap<String, Object> requestParams = new HashMap<String, Object>();
        String appCode = "YOUR_APP_CODE";
        requestParams.put("appCode", appCode);
        requestParams.put("userId", userData.getUserid());
        requestParams.put("messageId", messageId);
        // The page size is fixed at 10, so callers set only messageId and direction.
        requestParams.put("count", 10);
        requestParams.put("direction", direction);

        AppRequest request = new AppRequest(context, AppApi.Action.JSON_MSG_CONTENT_LIST, requestParams,
                resultCallback);
        request.send();
    }

    public static void loadSessionMessageContents(Context context, ResultCallback resultCallback,int sessionId,int messageId,int direction) {
        UserData userData = UserSessionHolder.getInstance().getUserData();

        HashMap<String, Object> requestParams = new HashMap<String, Object>();
        String appCode = "YOUR_APP_CODE";
        requestParams.put("appCode", appCode);
        requestParams.put("sessionId", sessionId);
        requestParams.put("userId", userData.getUserid());
        requestParams.put("messageId", messageId);
        requestParams.put("count", 10);
        requestParams.put("direction", direction);

        AppRequest request = new AppRequest(context, AppApi.Action.JSON_MSG_CONTENT_LIST, requestParams,
                resultCallback);
        request.send();
    }

}
