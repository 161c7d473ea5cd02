package com.example.wisekindergarten.activity.task;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handles list-loading messages for ParentTaskActivity. It holds the activity weakly, so a queued
 * message does not keep a closed activity in memory.
 */
public final class ParentTaskHandler extends Handler {
	private WeakReference<ParentTaskActivity> activityRef;
	public ParentTaskHandler(ParentTaskActivity activity) {
		activityRef = new WeakReference<ParentTaskActivity>(activity);
	}	
	public final void handleMessage(Message msg) {
	    super.handleMessage(msg);
	    // 这里可以根据msg.arg1等进行数据展示
	    switch (msg.what) {
	      // A what of 1 ends refresh and a what of 2 ends load-more. Any other code is ignored,
	      // and so is any message arriving after the activity is gone.
	      case 1:
	    	  ParentTaskActivity activity = activityRef.get();
	    	  if (activity != null) {
	    		  activity.listView.stopRefresh();
	    	  }
	        break;
	      case 2:
	    	  ParentTaskActivity activity1 = activityRef.get();
	    	  if (activity1 != null) {
	    		  activity1.listView.stopLoadMore();
	    	  }
	        break;
	    }
	}
}
