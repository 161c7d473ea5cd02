/*
 * Receives a request's outcome as an untyped Object, tagged with the action that produced it.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.http.AppApi.Action;

public interface ResultCallback {

	public void onSuccess(Action action, Object result);

	public void onError(Action action, Object result);

}
