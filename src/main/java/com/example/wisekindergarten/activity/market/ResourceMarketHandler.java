/*
 * Handler tied to a ResourceMarketActivity through a weak reference, so queued messages do not
 * keep the activity in memory. Message code 1 stops the list's pull-to-refresh animation if the
 * activity still exists; other codes are ignored.
 */
package com.example.wisekindergarten.activity.market;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class ResourceMarketHandler extends Handler { 
    private WeakReference<ResourceMarketActivity> activityRef; 
  
    public ResourceMarketHandler(ResourceMarketActivity activity) {
        this.activityRef = new WeakReference<ResourceMarketActivity>(activity); 
    } 
    
    public final void handleMessage(Message msg) 
    { 
      super.handleMessage(msg); 
      switch (msg.what) 
      {
        case 1:
          ResourceMarketActivity resourceMarketActivity = this.activityRef.get();
          if (resourceMarketActivity != null) {
        	  resourceMarketActivity.listView.stopRefresh(); 
          }
          break; 
      } 
    } 
}
