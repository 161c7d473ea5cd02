package com.example.wisekindergarten.activity.task;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 老师版过程消息处理类
 */
public final class TeacherTaskHandler extends Handler {
	/**
	 * Held weakly so that pending messages cannot keep a finished activity alive.
	 */
	private WeakReference<TeacherTaskActivity> activityRef;

	public TeacherTaskHandler(TeacherTaskActivity activity) {
		activityRef = new WeakReference<TeacherTaskActivity>(activity);
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 这里可以根据msg.arg1等进行数据展示
		switch (msg.what) {
		// A what of 1 ends refresh and a what of 2 ends load-more. Nothing happens once the
		// activity has been collected.
		case 1:
			TeacherTaskActivity activity = activityRef.get();
			if (activity != null) {
				activity.listView.stopRefresh();
			}
			break;
		case 2:
			TeacherTaskActivity activity1 = activityRef.get();
			if (activity1 != null) {
				activity1.listView.stopLoadMore();
			}
			break;
		}
	}
}
