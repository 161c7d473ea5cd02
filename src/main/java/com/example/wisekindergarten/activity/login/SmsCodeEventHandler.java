/*
 * Receives SMS SDK callbacks and forwards them as messages to the activity's countdownHandler, so
 * the UI work runs on that handler's thread. When result is -1, event 3 becomes message 2 and
 * event 2 becomes message 3. For any other result, data is cast to a Throwable whose message is
 * parsed as JSON.
 */
package com.example.wisekindergarten.activity.login;

import android.os.Message;
import android.text.TextUtils;

import cn.smssdk.EventHandler;

import org.json.JSONObject;

final class SmsCodeEventHandler extends EventHandler {

	final RegisterActivity activity;

	SmsCodeEventHandler(RegisterActivity registerActivity) {
		super();
		activity = registerActivity;
	}

	@Override
	public final void afterEvent(int event, int result, Object data) {
		if (result == -1) {

			if (event == 3) {

				activity.countdownHandler.sendMessage(activity.countdownHandler
						.obtainMessage(2));

			} else if (event == 2) {

				activity.countdownHandler.sendMessage(activity.countdownHandler
						.obtainMessage(3));

			}

		} else {
			try {
				// A bad cast or unparsable message lands in the catch, which only prints a stack
				// trace, so the user sees nothing; message 4 is sent only when status is positive
				// and detail is non-empty.
				JSONObject json =

					new JSONObject(((Throwable) data).getMessage());
				String detail = json.optString("detail");
				int status = json.optInt("status");

				if (status > 0 && !TextUtils.isEmpty(detail)) {

					Message msg = new Message();
					msg.what = 4;
					msg.obj = detail;
					activity.countdownHandler.sendMessage(msg);

				}

			} catch (Exception e) {

				e.printStackTrace();

			}

		}

	}

}
