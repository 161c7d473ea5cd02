package com.example.wisekindergarten.http;

import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Turns each network outcome of one AppRequest into a ResultCallback call tagged with that
 * request's action.
 */
final class ActionResponseHandler extends AsyncHttpResponseHandler {

	final AppRequest request;

	ActionResponseHandler(AppRequest request) {
		super();
		this.request = request;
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

		// A null parse result counts as an error; a parsed ResponseErrorMessage goes to onError,
		// and any other object goes to onSuccess.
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
