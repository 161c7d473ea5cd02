package com.example.wisekindergarten.activity.message;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Stops the pull indicators on the UI thread; it holds the activity weakly so pending messages do
 * not keep it alive.
 */
public class ChatActivity$MyHandler extends Handler { 
    private WeakReference<ChatActivity> weakReferenceActivity; 
  
    public ChatActivity$MyHandler(ChatActivity activity) {
        weakReferenceActivity = new WeakReference<ChatActivity>(activity); 
    } 
    
    public void handleMessage(Message msg) 
    { 
      super.handleMessage(msg); 
      switch (msg.what) 
      {
      	case 1:
	      // 下拉刷新的界面停止
	      ChatActivity chatActivity = weakReferenceActivity.get();
	      // The activity may already be collected when the message runs, so it is checked before
	      // use.
	      if (chatActivity != null) {
	    	  chatActivity.mListView.stopRefresh(); 
	      }
	      break; 
        // Message 2 ends load-more, matching updateType 1 in the activity.
        case 2:
          // 上拉加载界面停止
          ChatActivity chatActivityLoadMore = weakReferenceActivity.get();
          if (chatActivityLoadMore != null) {
        	  chatActivityLoadMore.mListView.stopLoadMore(); 
          }
          break; 
      } 
    } 
}
