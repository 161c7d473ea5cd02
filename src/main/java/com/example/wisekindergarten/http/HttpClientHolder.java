/*
 * Holds one AsyncHttpClient for the whole process. It is created when the class loads, given a
 * 300000 ms timeout, and handed out by getClient.
 */
package com.example.wisekindergarten.http;

import com.loopj.android.http.AsyncHttpClient;

// ===========================================HTTPCLIENT CONTAINER===================
public final class HttpClientHolder {

    static private AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setTimeout(300000);
    }

    public static AsyncHttpClient getClient() {
        return client;
    }

}
