/*
 * Handler tied to a CategoryMarketActivity through a weak reference, so queued messages do not
 * keep the activity in memory. Message code 1 stops the list's pull-to-refresh animation if the
 * activity still exists; other codes are ignored.
 */
package com.example.wisekindergarten.activity.market;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class CategoryMarketHandler extends Handler { 
    private WeakReference<CategoryMarketActivity> activityRef; 
  
    public CategoryMarketHandler(CategoryMarketActivity activity) {
        this.activityRef = new WeakReference<CategoryMarketActivity>(activity); 
    } 
    
    public final void handleMessage(Message msg) 
    { 
      super.handleMessage(msg); 
      switch (msg.what) 
      {
        case 1:
          CategoryMarketActivity categoryMarketActivity = this.activityRef.get();
          if (categoryMarketActivity != null) {
            categoryMarketActivity.listView.stopRefresh(); 
          }
          break; 
      } 
    } 
}
