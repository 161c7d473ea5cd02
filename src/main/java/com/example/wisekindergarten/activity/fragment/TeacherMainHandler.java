/*
 * Handles messages for the teacher main screen. Message 1 stops the message list's
 * pull-to-refresh. Message 2 stops its load-more and turns further loading off. The screen is held
 * through a weak reference, so a pending message does not keep a destroyed screen in memory, and
 * each case checks for null before touching the list.
 */
package com.example.wisekindergarten.activity.fragment;

import android.os.Handler;
import android.os.Message;

import com.example.wisekindergarten.activity.TeacherMainFragmentActivity;

import java.lang.ref.WeakReference;

/**
 * 继承Handler，用于处理TeacherMainFragmentActivity的消息
 * 这个继承自Handler类，采用弱引用的方式，避免内存泄露
 *
 */
public final class TeacherMainHandler extends Handler {
    private WeakReference<TeacherMainFragmentActivity> activityRef;

    public TeacherMainHandler(TeacherMainFragmentActivity activity) {
        super();
        this.activityRef = new WeakReference<TeacherMainFragmentActivity>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            // This is null once the screen has been collected, and the message is then dropped.
            TeacherMainFragmentActivity activity = this.activityRef.get();
            if ( null != activity ) {
                activity.messageFragment.listView.stopRefresh();
            }
            break;

        case 2:
            TeacherMainFragmentActivity localActivity = this.activityRef.get();
            if ( null != localActivity ) {
                localActivity.messageFragment.listView.stopLoadMore();
                localActivity.messageFragment.listView.setPullLoadEnable(false);
            }
            break;

        default:
            break;
        }
    }
}
