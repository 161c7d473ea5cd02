/*
 * Chat screen for one message session: it loads messages into an XListView, sends a new message or
 * a reply, and reloads the list after each send. The list, sessionId and updateType are shared
 * between the requests and their callbacks. updateType is set before each request (3 for the
 * initial load, 2 for pull-down refresh, 1 for load-more), so onSuccess and onError know how to
 * merge the results and which list animation MyHandler should stop. sessionId -1 means no session
 * yet; once messages load, it is taken from the first one.
 */
package com.example.wisekindergarten.activity.message;

import java.lang.ref.WeakReference;
import android.os.Message;
import android.os.Handler;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.ReplyMessageRequester;
import com.example.wisekindergarten.logic.SendMessageRequester;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.logic.MessageContentListLoader;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.model.MsgContentListResult;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.XListView;
import com.example.wisekindergarten.widget.view.XListViewListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ChatActivity extends BaseActivity implements View.OnClickListener,
		ResultCallback {

	XListView mListView;
	private ChatMsgAdapter mAdapter;

	// 声明ArrayList 存放数据
	private List<ChatMsgEntity> mDataArrays = new ArrayList<ChatMsgEntity>();

	private EditText mEditTextContent;
	private TextView mTvSend;
	private String receiveName;
	int updateType = 3;
	private int sessionId = -1;
	private int studentUserId;

	private MyHandler handler = null;
	private LoadingDialog customToast;

	// 发送时间
	private String getDate() {
		// Formats the current local time as year-month-day hour:minute with no zero padding, so
		// minute 7 prints as "7". The month is Calendar's zero-based value and the day is the day
		// of month plus one, used as they stand.
		Calendar c = Calendar.getInstance();

		String year = String.valueOf(c.get(Calendar.YEAR));
		String month = String.valueOf(c.get(Calendar.MONTH));
		String day = String.valueOf(c.get(Calendar.DATE) + 1);

		String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
		String mins = String.valueOf(c.get(Calendar.MINUTE));

		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append(String.valueOf(year) + "-" + month + "-" + day + " "
				+ hour + ":" + mins);

		return sbBuffer.toString();
	}

	/**
	 * Starts the initial load (updateType 3). With a known session it asks
	 * MessageContentListLoader for that session from message id 0 in direction 0. Without one it
	 * posts a JSON_MSG_CONTENT_LIST request for the student user, with count 10. Both paths answer
	 * through this activity's onSuccess or onError.
	 */
	private void getMsgContentListReq() {
		updateType = 3;
		MessageContentListLoader msgContentListLoader = new MessageContentListLoader();
		if (sessionId != -1) {
			msgContentListLoader.loadSessionMessageContents(this, this,
					sessionId, 0, 0);
		} else {
			int userId = studentUserId;
			UserSessionHolder.getInstance().getUserData();
			HashMap<String, Object> jsonParams = new HashMap<String, Object>();
			jsonParams.put("appCode", "YOUR_APP_CODE");
			jsonParams.put("userId", userId);
			jsonParams.put("type", 1);
			jsonParams.put("messageId", 0);
			jsonParams.put("count", 10);
			jsonParams.put("direction", 0);
			AppRequest mComReq = new AppRequest(this,
					AppApi.Action.JSON_MSG_CONTENT_LIST, jsonParams, this);
			mComReq.send();
		}
	}

	/**
	 * Uses the last list item's message id as the cursor with direction 1, or 0 when the list is
	 * empty. onSuccess, under updateType 1, appends the result.
	 */
	void loadMore() {
		MessageContentListLoader msgContentListLoader = new MessageContentListLoader();
		int lastMsgId = 0;
		if (mDataArrays == null || mDataArrays.size() == 0) {
			lastMsgId = 0;
		} else {
			lastMsgId = mDataArrays.get(mDataArrays.size() - 1).getMessageId();
		}
		msgContentListLoader.loadSessionMessageContents(this, this, sessionId,
				lastMsgId, 1);
	}

	/**
	 * Uses the first list item's message id as the cursor with direction 0, or 0 when the list is
	 * empty. onSuccess, under updateType 2, puts the returned messages in front of the current
	 * ones.
	 */
	void refreshList() {
		MessageContentListLoader msgContentListLoader = new MessageContentListLoader();
		int lastMsgId = 0;
		if (mDataArrays == null || mDataArrays.size() == 0) {
			lastMsgId = 0;
		} else {
			lastMsgId = mDataArrays.get(0).getMessageId();
		}
		msgContentListLoader.loadSessionMessageContents(this, this, sessionId,
				lastMsgId, 0);
	}

	private void sendMsg() {
		// 得到内容
		String contString = mEditTextContent.getText().toString();

		// A blank entry only shows a toast; no request is sent and the dialog is not shown.
		if (StringUtils2.isEmpty(contString)) {
			ToastUtil.show(ChatActivity.this, "发送内容不能为空,请输入内容");
		} else {
			// 根据sessionId是不是-1来选择发送新消息还是回复
			if (sessionId == -1) {
				SendMessageRequester mSenMessage = new SendMessageRequester();
				mSenMessage.sendMessage(this, this, String.valueOf(studentUserId), contString);
				// The loading dialog stays up until onSuccess or onError dismisses it.
				customToast.show();
			} else {
				ReplyMessageRequester replyReq = new ReplyMessageRequester();
				replyReq.replyMessage(this, this, sessionId, contString);
				customToast.show();
			}
		}
	}

	/**
	 * Must run after initView, which creates mListView and customToast. The adapter starts on the
	 * empty list, and later loads hand it new lists through setData.
	 */
	public void initData() {

		mAdapter = new ChatMsgAdapter(this, mDataArrays);

		mListView.setAdapter(mAdapter);

		getMsgContentListReq();
		customToast.show();
	}

	public void initView() {
		Intent getIntent = getIntent();
		if (getIntent != null) {
			// -1 when the extra is absent; this selects the new-message path in sendMsg and
			// getMsgContentListReq.
			sessionId = getIntent.getIntExtra("MsgSessionId", -1);
			receiveName = getIntent.getStringExtra("receiveName");
			studentUserId = getIntent.getIntExtra("StudentUserId", 0);
		}

		initTitleBar();
		setMidTxt(receiveName);
		mLeftImg.setOnClickListener(this);

		mRightTV2.setVisibility(View.VISIBLE);
		Drawable drawable = getResources()
				.getDrawable(R.drawable.chat_member_ic);
		// setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
		// minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		mRightTV2.setCompoundDrawables(null, drawable, null, null);
		mRightTV2.setText(getString(R.string.char_member));
		mRightTV2.setOnClickListener(this);

		mListView = (XListView) findViewById(R.id.lv_message);

		// 关闭上拉加载
		mListView.setPullLoadEnable(false);

		// 设置监听器
		mListView.setXListViewListener(new XListViewListener() {
			// Each callback sets updateType before starting its request, so the shared callbacks
			// merge the result the right way.
			@Override
			public void onRefresh() { 
				updateType = 2;
				refreshList();
			}

			@Override
			public void onLoadMore() {
				updateType = 1;
				loadMore();
			}
		});
		mTvSend = (TextView) findViewById(R.id.tv_send);
		mTvSend.setOnClickListener(this);

		mEditTextContent = (EditText) findViewById(R.id.et_sendmessage);
		
		// onSuccess and onError post list messages through this handler, so it must exist before
		// any request returns.
		handler = new MyHandler(this);
		
		customToast = new LoadingDialogBuilder(this).create();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send:
			sendMsg();
			break;
		case R.id.title_leftImageView:
			this.finish();
			break;
		case R.id.title_rightTextView2:
			Intent it = new Intent();
			it.setClass(this, MsgMembersActivity.class);
			// Passes the current sessionId, which is still -1 if no session has been found yet.
			it.putExtra("MsgSessionId", sessionId);
			startActivity(it);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_chat);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		initView();
		initData();
	}

	/**
	 * Dismisses the loading dialog, then stops the matching list animation: refresh (type 2) sends
	 * message 1, load-more (type 1) sends message 2, and the initial load (type 3) has nothing to
	 * stop. A ResponseErrorMessage result also has its text shown as a toast.
	 */
	public void onError(AppApi.Action action, Object result) {
		
		if (customToast != null && customToast.isShowing()) {
			customToast.dismiss();
		}

		if (updateType == 2) {
			handler.sendEmptyMessage(1);
		} else if (updateType == 1) {
			handler.sendEmptyMessage(2);
		}
		if (result instanceof ResponseErrorMessage) {
			String errorMsg = ((ResponseErrorMessage) result).getMessage();
			ToastUtil.show(this, errorMsg);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the face panel when hideFaceView returns true and consumes the key;
		// otherwise the key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (((FaceRelativeLayout) this.findViewById(R.id.FaceRelativeLayout))
					.hideFaceView()) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onSuccess(AppApi.Action action, Object result) {
		if (customToast != null && customToast.isShowing()) {
			customToast.dismiss();
		}
		if (action == AppApi.Action.JSON_MSG_CONTENT_LIST) {
			if (result instanceof MsgContentListResult) {
				MsgContentListResult mResult = (MsgContentListResult) result;
				ArrayList<ChatMsgEntity> dataResults = mResult.getData();
				if (dataResults != null && dataResults.size() > 0) {
					// A session found here makes later sends go out as replies to it and lets
					// refresh and load-more query it.
					sessionId = dataResults.get(0).getSessionId();
				}
				if (updateType == 3) {
					// The initial load replaces the list, and null becomes an empty list so the
					// adapter's getCount still works.
					mDataArrays = (dataResults != null) ? dataResults : new ArrayList<ChatMsgEntity>();
					mAdapter.setData(mDataArrays);
					// Posting the scroll runs it after the current message, once the adapter
					// change has been taken in, so the newest row is shown.
					handler.post(new Runnable() {

						@Override
						public void run() {
							mListView.setSelection(mListView.getCount() - 1);
						}
					});
					// 滚动到最后一行
				} else if (updateType == 2) {
					// Refresh puts the new page first. For example, 2 returned messages plus 3
					// shown give a 5-item list with the returned ones on top. An empty page leaves
					// the list unchanged.
					if (dataResults != null && dataResults.size() != 0) {
						dataResults.addAll(mDataArrays);
						mDataArrays = dataResults;
						mAdapter.setData(mDataArrays);
					}
					handler.sendEmptyMessage(1);
				} else if (updateType == 1) {
					// Load-more appends to the current list. An empty page turns off pull-to-load,
					// since nothing further came back.
					if (dataResults != null && dataResults.size() != 0) {
						mDataArrays.addAll(dataResults);
						mAdapter.setData(mDataArrays);
					} else {
						mListView.setPullLoadEnable(false); 
					}
					handler.sendEmptyMessage(2);
				}
			}
		} else if (action == AppApi.Action.JSON_REPLY_MSG) {
			// After a reply or a send, the input is cleared and the whole list is reloaded under
			// updateType 3.
			mEditTextContent.setText("");
			getMsgContentListReq();
			customToast.show();
		} else if (action == AppApi.Action.JSON_SEND_MSG) {
			mEditTextContent.setText("");
			getMsgContentListReq();
			customToast.show();
		}
	}

	/**
	 * Static with a weak reference, so queued messages do not keep the activity alive. Message 1
	 * ends the refresh animation and message 2 ends the load-more animation; both are skipped if
	 * the activity is gone.
	 */
	public static class MyHandler extends Handler { 
	    private WeakReference<ChatActivity> weakReferenceActivity; 
  
	    public MyHandler(ChatActivity activity) {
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
		      if (chatActivity != null) {
		    	  chatActivity.mListView.stopRefresh(); 
		      }
		      break; 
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
}
