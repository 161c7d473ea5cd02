/*
 * Holds the detail screen weakly for posted messages. Message 1 only looks up the activity, and
 * other codes are ignored.
 */
package com.example.wisekindergarten.activity.childbearing;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 普通的handler，在子类中使用refferrance，不然容易引起内存溢出的情况。
 * 
 * 
 */
public final class ChildDetailHandler extends Handler {

	private WeakReference<ChildDetailActivity> activityRef;

	/**
	 * 带参数的构造函数。
	 * 
	 * @param activity
	 *            父亲Activity
	 */
	public ChildDetailHandler(ChildDetailActivity activity) {
		activityRef = new WeakReference<ChildDetailActivity>(activity);
	}

	/**
	 * 处理消息。
	 * 
	 * @param msg
	 *            msg
	 */
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activityRef.get();
			break;
		default:
			break;
		}
	}
}
