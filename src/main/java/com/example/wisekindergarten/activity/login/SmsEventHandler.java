/*
 * Relays SMSSDK results for the forgot-password flow to ForgetPwdActivity's countdownHandler, so
 * the UI work runs on that handler's thread. An accepted code becomes message 2 and a sent code
 * becomes message 3. A failure with a positive status and a non-empty detail becomes message 4,
 * carrying that text.
 */
package com.example.wisekindergarten.activity.login;

import android.os.Message;
import android.text.TextUtils;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import org.json.JSONObject;

final class SmsEventHandler extends EventHandler {
	final ForgetPwdActivity forgetPwdActivity;

	SmsEventHandler(ForgetPwdActivity forgetPwdActivity) {
		this.forgetPwdActivity = forgetPwdActivity;
	}

	@Override
	public final void afterEvent(int event, int result, Object data) {
		
		Message message;
		// Any result other than complete is treated as an error whose data is a Throwable with a
		// JSON message.
		if (result == SMSSDK.RESULT_COMPLETE){
			if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
	           //提交验证码成功
				forgetPwdActivity.countdownHandler.sendMessage(forgetPwdActivity.countdownHandler.obtainMessage(2));
			} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
				forgetPwdActivity.countdownHandler.sendMessage(forgetPwdActivity.countdownHandler.obtainMessage(3));
            }
		}else{
			try {
				JSONObject jsonObject = null;
				// If the data is not a Throwable or its message is not JSON, the exception is
				// caught and only logged, and the user sees nothing.
				jsonObject = new JSONObject(((Throwable) data).getMessage());

				String detail = jsonObject.optString("detail");
				
				int status = jsonObject.optInt("status");
				// Errors with status 0 or without a detail text are dropped silently.
				if (status > 0 && !TextUtils.isEmpty(detail)) {
					message = new Message();
					message.what = 4;
					message.obj = detail;
					
					forgetPwdActivity.countdownHandler.sendMessage(message);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
            
        }
	}
}
