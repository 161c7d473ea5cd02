/*
 * Wraps one call to the server. The constructor keeps the context, action, parameters and
 * callback. send turns the parameters into a JSON request body for that action and posts it
 * through the client shared from HttpClientHolder. The reply goes to an ActionResponseHandler
 * built around this request.
 */
package com.example.wisekindergarten.http;

import android.content.Context;

import com.example.wisekindergarten.http.AppApi.Action;
import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.entity.StringEntity;

// ===========================================APP REQUEST===================
public final class AppRequest {
    private String url;
    Action action;
    private Object params;

    ResultCallback callback;
    private Context context;
    private static AsyncHttpClient client = HttpClientHolder.getClient();

    public AppRequest(Context context, Action action, Object params, ResultCallback callback) {
        this.context = context;
        this.action = action;
        this.callback = callback;
        this.params = params;
        url = AppApi.urls.get(action);
    }

    public final void send() {
        try {
            StringEntity entity = (StringEntity) EntityFactory.buildEntity(this.action, this.params);
            client.post(this.context, AppApi.urls.get(this.action), entity, "application/json;charset=utf-8", new ActionResponseHandler(this));
        } catch (Exception e) {
            // Any failure while building the body or posting is only printed here, and send
            // returns normally to its caller.
            e.printStackTrace();
        }

    }


}
