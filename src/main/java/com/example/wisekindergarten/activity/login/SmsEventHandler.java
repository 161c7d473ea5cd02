package com.example.wisekindergarten.activity.login;

import android.os.Message;
import android.text.TextUtils;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import org.json.JSONObject;

final class SmsEventHandler extends EventHandler {
	final ForgetPwdActivity forgetPwdActivity;

	SmsEventHandler(ForgetPwdActivity paramForgetPwdActivity) {
		forgetPwdActivity = paramForgetPwdActivity;
	}

	@Override
	public final void afterEvent(int event, int result, Object data) {
		
		Message localMessage;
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
				jsonObject = new JSONObject(((Throwable) data).getMessage());

				String detail = jsonObject.optString("detail");
				
				int status2 = jsonObject.optInt("status");
				if (status2 > 0 && !TextUtils.isEmpty(detail)) {
					localMessage = new Message();
					localMessage.what = 4;
					localMessage.obj = detail;
					
					forgetPwdActivity.countdownHandler.sendMessage(localMessage);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
            
        }
	}
}
