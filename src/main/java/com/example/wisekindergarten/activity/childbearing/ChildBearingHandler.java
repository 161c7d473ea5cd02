/*
 * Lets the list screen stop its pull-to-refresh animation (message 1) or its load-more animation
 * (message 2) from posted messages. It holds the activity only weakly, so a queued message does
 * not keep a finished screen alive. If the activity has already been collected, the message is
 * dropped.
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
public final class ChildBearingHandler extends Handler {

	private WeakReference<ChildBearingActivity> activityRef;

	/**
	 * 带参数的构造函数。
	 * 
	 * @param activity
	 *            父亲Activity
	 */
	public ChildBearingHandler(ChildBearingActivity activity) {
		activityRef = new WeakReference<ChildBearingActivity>(activity);
	}

	/**
	 * 处理消息。
	 * 
	 * @param msg
	 *            msg
	 */
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		ChildBearingActivity activity = null;
		switch (msg.what) {
		case 1:// 刷新结束
			activity = activityRef.get();
			if (activity != null) {
				activity.listView.stopRefresh();
			}
			break;
		case 2:// 加载更多结束
			activity = activityRef.get();
			if (activity != null) {
				activity.listView.stopLoadMore();
			}
			break;
		default:
			break;
		}
	}
}
