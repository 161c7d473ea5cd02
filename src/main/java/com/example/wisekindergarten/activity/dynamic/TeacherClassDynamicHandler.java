/*
 * Lets background work end the teacher class feed's list indicators on the handler's thread. Code
 * 1 stops the refresh header and code 2 stops the load-more footer. Because the activity is held
 * weakly, the handler keeps no screen alive, and it skips the message once the screen is gone.
 */
package com.example.wisekindergarten.activity.dynamic;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class TeacherClassDynamicHandler extends Handler{
    private WeakReference<TeacherClassDynamicActivity> activityRef;
 
    public TeacherClassDynamicHandler(TeacherClassDynamicActivity activity) {
        this.activityRef = new WeakReference<TeacherClassDynamicActivity>(activity);
    }
 
    public final void handleMessage(Message msg){
      super.handleMessage(msg);
      // Any other code falls through to default and changes nothing.
      switch (msg.what){
      case 1:
    	  TeacherClassDynamicActivity activity1 = this.activityRef.get();
    	  if (activity1 != null){
    		  activity1.listView.stopRefresh();
    	  }
    	  break;
      case 2:
    	  TeacherClassDynamicActivity activity2 = this.activityRef.get();
    	  if (activity2 != null){
    		  activity2.listView.stopLoadMore();
    	  }
    	  break;
      default:
    	  break;
      }
}
}
