/*
 * Stops the busy indicator of the parent grow-up detail list when a message arrives: what 1 calls
 * stopRefresh, what 2 calls stopLoadMore, and any other value does nothing. The activity is
 * reached through a weak reference, so a message handled after the activity has been collected is
 * dropped without touching the list.
 */
package com.example.wisekindergarten.activity.growup;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * <p>家长成长记录详情列表刷新处理器</p>
 */
public final class ParentGrowUpHandler extends Handler {
    
    /**
     * Weak so that messages still waiting in the queue do not keep a finished detail screen
     * reachable.
     */
    private WeakReference<ParentGrowUpDetailActivity> activityRef;
    
    public ParentGrowUpHandler(ParentGrowUpDetailActivity activity){
        activityRef = new WeakReference<ParentGrowUpDetailActivity>(activity);
    }
    
    @Override
    public final void handleMessage(Message msg){
        super.handleMessage(msg);
        switch(msg.what){
        
            case 1:{
                ParentGrowUpDetailActivity activity = activityRef.get();
                if(activity != null){
                    activity.listView.stopRefresh();
                }
                break;
            }
            
            case 2:{
                ParentGrowUpDetailActivity activity = activityRef.get();
                if(activity != null){
                    activity.listView.stopLoadMore();
                }
                break;
            }
            
            default:
        }
    }
}
