/*
 * Drives the forgot-password screen on the handler's thread. Message 1 ticks a resend countdown, 2
 * starts the password reset once the SMS code is accepted, and 3 and 4 show toasts for a sent code
 * or a rejected one. It reads and writes the activity's countdownSeconds, sendCodeButton and
 * countdownHandler fields directly. Every case first checks that the activity still exists.
 */
package com.example.wisekindergarten.activity.login;

import android.os.Handler;
import android.os.Message;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.util.ToastUtil;

import java.lang.ref.WeakReference;

public final class ForgetPwdHandler extends Handler {
	/**
	 * A weak reference lets queued delayed messages outlive the activity without holding it; get()
	 * then returns null and the case does nothing.
	 */
	private WeakReference<ForgetPwdActivity> activityRef;//避免内存泄露

	public ForgetPwdHandler(ForgetPwdActivity activity) {
		activityRef = new WeakReference<ForgetPwdActivity>(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		ForgetPwdActivity forgetPwdActivity;
		switch (msg.what) {
		case 1://倒计时
			forgetPwdActivity = activityRef.get();
			if (forgetPwdActivity != null) {// not release
				// Each tick decrements the count and reposts message 1 one second later. Starting
				// at 60, the button shows the reget text followed by 59, then 58, and so on until
				// the count reaches 0.
				if (forgetPwdActivity.countdownSeconds > 0) {
					forgetPwdActivity.countdownSeconds -= 1;
					forgetPwdActivity.sendCodeButton.setText(forgetPwdActivity.getString(R.string.reget) + forgetPwdActivity.countdownSeconds);
					forgetPwdActivity.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
				} else {
					forgetPwdActivity.sendCodeButton.setText(forgetPwdActivity.getString(R.string.reget));
					// At zero the loop stops and the button is re-enabled. The count is reset to
					// 60 so the next send starts a full countdown.
					forgetPwdActivity.countdownHandler.removeMessages(1);
					forgetPwdActivity.sendCodeButton.setEnabled(true);
					forgetPwdActivity.sendCodeButton.setBackgroundResource(R.drawable.register_code_blue_click);
					forgetPwdActivity.countdownSeconds = 60;
				}
			}
			break;
		case 2://验证码输入正确
			forgetPwdActivity = activityRef.get();
			if (forgetPwdActivity != null) {// not release
				ForgetPwdActivity.submitPasswordReset(forgetPwdActivity);
			} 
			break;
		case 3://短信验证码已发送
			forgetPwdActivity = activityRef.get();
			if (forgetPwdActivity != null) {// not release
				ToastUtil.showToast(forgetPwdActivity, "短信验证码已发送");
			} 
			break;
		case 4://验证码输入不正确
			forgetPwdActivity = activityRef.get();
			if (forgetPwdActivity != null) {// not release
				// msg.obj must be non-null here; SmsEventHandler puts the SMS service's detail
				// text in it.
				ToastUtil.showToast(forgetPwdActivity, msg.obj.toString());
			} 
			break;
		default:
			break;
		}
	}
}
