/*
 * Ends the pull animations of the teacher grow-up detail list. Message 1 calls stopRefresh and
 * message 2 calls stopLoadMore on the activity's listView, and other codes fall through. Only a
 * weak reference to the activity is held, so a message handled after the activity is gone is
 * ignored.
 */
package com.example.wisekindergarten.activity.growup;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * <p>教师成长记录详情列表刷新处理器</p>
 */
public final class TeacherGrowUpHandler extends Handler {
    
    /**
     * Weak so that pending messages never keep the detail screen reachable on their own.
     */
    private WeakReference<TeacherGrowUpDetailActivity> activityRef;
    
    public TeacherGrowUpHandler(TeacherGrowUpDetailActivity activity){
        activityRef = new WeakReference<TeacherGrowUpDetailActivity>(activity);
    }
    
    @Override
    public final void handleMessage(Message msg){
        super.handleMessage(msg);
        switch(msg.what){
            case 1:{
                TeacherGrowUpDetailActivity activity = activityRef.get();
                if(activity != null){
                    activity.listView.stopRefresh();
                }
                break;
            }
            
            case 2:{
                TeacherGrowUpDetailActivity activity = activityRef.get();
                if(activity != null){
                    activity.listView.stopLoadMore();
                }
                break;
            }
            
            default:
        }
    }
}
