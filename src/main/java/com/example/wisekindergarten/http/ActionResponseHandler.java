/*
 * Bridges one AppRequest to the HTTP library. The handler pins itself in a static set from
 * construction until onFinish. It turns a transport failure or a parsed reply into an onError or
 * onSuccess call on the request's callback, passing the request's action along.
 */
package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class ActionResponseHandler extends AsyncHttpResponseHandler {

	/**
	 * The HTTP library holds a handler only weakly while its answer waits for the main thread, so
	 * each one is kept here until it finishes; otherwise a collected handler loses its answer.
	 */
	private static final Set<ActionResponseHandler> inFlight = Collections.synchronizedSet(new HashSet<ActionResponseHandler>());

	final AppRequest request;

	ActionResponseHandler(AppRequest request) {
		super();
		this.request = request;
		// Registered before any response can arrive, so the handler stays reachable until onFinish
		// removes it.
		inFlight.add(this);
	}

	@Override
	public final void onFinish() {
		inFlight.remove(this);
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		super.onFailure(error, content);

		ResponseErrorMessage errorMessage = new ResponseErrorMessage();
		errorMessage.setState("error");
		errorMessage.setMessage("请求失败，请检测网络");
		request.callback.onError(request.action, errorMessage);
	}

	@Override
	public final void onSuccess(int statusCode, String content) {
		super.onSuccess(statusCode, content);

		// A null parse result is reported as a fixed parse-error message with state "error". A
		// ResponseErrorMessage result goes to onError unchanged, and anything else goes to
		// onSuccess.
		Object parseResponse = ResponseParser.parseResponse(request.action,
				content);
		if (parseResponse == null) {
			ResponseErrorMessage errorMessage = new ResponseErrorMessage();
			errorMessage.setState("error");
			errorMessage.setMessage("数据解析错误");
			request.callback.onError(request.action, errorMessage);
		} else if (parseResponse instanceof ResponseErrorMessage) {
			if (request.callback != null)
				request.callback.onError(request.action, parseResponse);
		} else {
			if (request.callback != null)
				request.callback.onSuccess(request.action, parseResponse);
		}
	}

}
