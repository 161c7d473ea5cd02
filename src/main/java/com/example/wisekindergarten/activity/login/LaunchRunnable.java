/*
 * Routes the app at startup. After a 300 ms pause it opens the welcome pages if the welcome-shown
 * preference is unset, and LoginActivity otherwise. Either way it then finishes the launcher
 * activity.
 */
package com.example.wisekindergarten.activity.login;

import android.content.Intent;

import com.example.wisekindergarten.util.PreferenceHelper;
import com.example.wisekindergarten.util.StringUtils2;

final class LaunchRunnable implements Runnable {
	
	final	LaucherActivity	activity;
	
	LaunchRunnable(LaucherActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			// Blocks whichever thread runs this for 300 ms. An interrupt is only logged, and
			// routing continues at once.
			Thread.sleep(300L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent();
		
		boolean isShowedWelcome = PreferenceHelper.getInstance(activity)
				.getBoolean(PreferenceHelper.KEY_WELCOME_SHOWN, false);
		// 未显示过欢迎页，进入欢迎界面
		if (!isShowedWelcome) {
			intent.setClass(activity, WecomeActivity.class);
			activity.startActivity(intent);
		} else {
			String account = PreferenceHelper.getInstance(activity).getString(
					PreferenceHelper.KEY_ACCOUNT, "");
			PreferenceHelper.getInstance(activity).getString(
					PreferenceHelper.KEY_PASSWORD, "");

			// 跳转界面
			if (!StringUtils2.isEmpty(account) ) {

				intent.setClass(activity, LoginActivity.class);
			} else {
				intent.setClass(activity, LoginActivity.class);
			}
			activity.startActivity(intent);
		}

		// Finishing the launcher removes it from the back stack, so Back from the next screen does
		// not return here.
		activity.finish();
	}
	}
