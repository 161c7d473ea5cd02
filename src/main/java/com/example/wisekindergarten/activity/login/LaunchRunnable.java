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
			Thread.sleep(300L);
		} catch (InterruptedException localInterruptedException) {
			localInterruptedException.printStackTrace();
		}
		Intent i0 = new Intent();
		
		boolean isShowedWelcome = PreferenceHelper.getInstance(activity)
				.getBoolean(PreferenceHelper.KEY_WELCOME_SHOWN, false);
		// 未显示过欢迎页，进入欢迎界面
		if (!isShowedWelcome) {
			i0.setClass(activity, WecomeActivity.class);
			activity.startActivity(i0);
		} else {
			String account = PreferenceHelper.getInstance(activity).getString(
					PreferenceHelper.KEY_ACCOUNT, "");
			PreferenceHelper.getInstance(activity).getString(
					PreferenceHelper.KEY_PASSWORD, "");

			// 跳转界面
			if (!StringUtils2.isEmpty(account) ) {

				i0.setClass(activity, LoginActivity.class);
			} else {
				i0.setClass(activity, LoginActivity.class);
			}
			activity.startActivity(i0);
		}

		activity.finish();
	}
	}
