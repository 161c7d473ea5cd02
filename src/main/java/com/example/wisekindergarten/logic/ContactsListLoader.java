/*
 * Sends a contacts list query in one static call. The organization, class and state arguments go
 * with a fixed appCode into a map built fresh for each call, so calls share no state. An
 * AppRequest for JSON_CONTACTS_LIST then sends that map with the caller's callback.
 */
package com.example.wisekindergarten.logic;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;

import java.util.HashMap;

public final class ContactsListLoader {

    public static void load(Context context, ResultCallback resultCallback, int organizationId, int classId,int state) {

        HashMap<String, Object> requestParams = new HashMap<String, Object>();
        String appCode = "YOUR_APP_CODE";
        requestParams.put("appCode", appCode);
        requestParams.put("organizationId", organizationId);
        requestParams.put("classId", classId);
        requestParams.put("state", state);


        AppRequest request = new AppRequest(context, AppApi.Action.JSON_CONTACTS_LIST,
                requestParams, resultCallback);
        request.send();
    }
}
