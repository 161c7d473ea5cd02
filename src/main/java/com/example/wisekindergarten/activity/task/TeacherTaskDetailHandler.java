/*
 * Receives messages for the teacher task detail screen, holding the activity only weakly so a
 * queued message does not keep it alive; handleMessage reads the message code but acts on none.
 */
package com.example.wisekindergarten.activity.task;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 老师版任务详情过程消息处理类
 */
public final class TeacherTaskDetailHandler extends Handler {
	private WeakReference<TeacherTaskDetailActivity> activityRef;

	public TeacherTaskDetailHandler(TeacherTaskDetailActivity activity) {
		activityRef = new WeakReference<TeacherTaskDetailActivity>(activity);
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 这里可以根据msg.arg1等进行数据展示
		int i = msg.what;
	}
}
