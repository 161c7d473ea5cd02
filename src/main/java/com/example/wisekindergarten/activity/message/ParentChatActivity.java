/*
 * Shows a chat thread with the teacher, loads its messages from the server and sends or replies to
 * messages. onCreate builds the views, then initData requests the full list; pull-to-refresh and
 * load-more go through refreshList and loadMore. updateType is set before each request so that
 * onSuccess and onError know whether to replace, prepend or append results. sessionId starts at -1
 * and is set from a loaded list or from a send response; sendMsg uses it to choose between
 * starting a conversation and replying. MyHandler stops the list's refresh or load-more indicator
 * after each response.
 */
package com.example.wisekindergarten.activity.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.ReplyMessageRequester;
import com.example.wisekindergarten.logic.SendMessageRequester;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.logic.MessageContentListLoader;
import com.example.wisekindergarten.model.CommonResult;
import com.example.wisekindergarten.model.MsgContentListResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.XListView;
import com.example.wisekindergarten.widget.view.XListViewListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ParentChatActivity extends BaseActivity implements OnClickListener, ResultCallback {
	XListView mListView;
	private ChatMsgAdapter mAdapter;
	private List<ChatMsgEntity> mDataArrays = new ArrayList<ChatMsgEntity>();
	private TextView mTvSend;
	private EditText mEditTextContent;
	/**
	 * Request mode read by onSuccess and onError: 3 replaces the whole list, 2 (refresh) prepends,
	 * 1 (load-more) appends, so it must be set before a request is issued.
	 */
	int updateType = 3;
	/**
	 * -1 means no conversation is known yet, which makes sendMsg post a new message instead of a
	 * reply.
	 */
	private int sessionId = -1;
	private MyHandler handler = null;
	/**
	 * Loading dialog shown while a request is pending; both callbacks dismiss it when it is
	 * showing.
	 */
	private LoadingDialog customToast;

	/**
	 * Joins the raw Calendar field values with no zero padding, so minute 5 appears as "5" rather
	 * than "05".
	 */
	private String getDate() {
		Calendar c = Calendar.getInstance();

		String year = String.valueOf(c.get(Calendar.YEAR));
		String month = String.valueOf(c.get(Calendar.MONTH));
		String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH) + 1);
		String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
		String mins = String.valueOf(c.get(Calendar.MINUTE));

		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append(String.valueOf(year) + "-" + month + "-" + day + " " + hour + ":" + mins);

		return sbBuffer.toString();
	}
	
	/**
	 * Mode 3 makes onSuccess replace the list; 0 is passed both as the message id and as the final
	 * argument, the same final value refreshList uses.
	 */
	private void getMsgContentListReq() {
		updateType = 3;
		MessageContentListLoader loader= new MessageContentListLoader();
		
		loader.loadMessageContents(this, this, 0, 0);
	}

	/**
	 * Anchors the request at the id of the last entry, or 0 when the list is empty; the final
	 * argument 1 differs from refreshList's 0, and the caller sets updateType to 1 first.
	 */
	final void loadMore() {
		MessageContentListLoader loader= new MessageContentListLoader();
		int lastMsgId = 0;
		if(mDataArrays == null || mDataArrays.size() == 0){
			lastMsgId=0;
		}else{
			int count = mDataArrays.size();  
			ChatMsgEntity entity = mDataArrays.get(count -1);
			lastMsgId = entity.getMessageId();
		}
		
		loader.loadMessageContents(this, this, lastMsgId, 1);
	}

	/**
	 * Anchors the request at the id of the first entry, or 0 for an empty list; the result is
	 * prepended by onSuccess under mode 2.
	 */
	final void refreshList() {
		MessageContentListLoader loader= new MessageContentListLoader();
		int topMsgId = 0;
		if(mDataArrays == null || mDataArrays.size() == 0){
			topMsgId=0;
		}else{
			ChatMsgEntity entity = mDataArrays.get(0);
			topMsgId = entity.getMessageId();
		}
		
		loader.loadMessageContents(this, this, topMsgId, 0);
	}

	/**
	 * Empty text only shows a toast. Otherwise, with no session, an AppRequest for JSON_SEND_MSG
	 * carries the user id, the text and type 1; with a session the text goes out as a reply.
	 * Either way the dialog stays up until onSuccess or onError.
	 */
	private void sendMsg() {
		String contString = mEditTextContent.getText().toString();
		if (StringUtils2.isEmpty(contString)) {
			ToastUtil.show(this, "发送内容不能为空,请输入内容");
		} else {
			if (sessionId == -1) {
				// no session yet: start a new conversation
				SendMessageRequester requester = new SendMessageRequester();
				// The user data is dereferenced at once, so a logged-in user must be held by the
				// session holder.
				UserData data = UserSessionHolder.getInstance().getUserData();
					HashMap<String, Object> params = new HashMap<String, Object>();
			         params.put("appCode","YOUR_APP_CODE");
			         params.put("sendOutUserId", data.getUserid());
			         params.put("content", contString);
			         params.put("type", 1);
			         
			         AppRequest request = new AppRequest(this, Action.JSON_SEND_MSG,params, this);
			        request.send();
				
			} else {
				ReplyMessageRequester requester = new ReplyMessageRequester();
				requester.replyMessage(this, this, sessionId, contString);
			}
			customToast.show();
		}
	}

	/**
	 * The adapter is bound to mDataArrays before the first request, because onSuccess calls
	 * mAdapter.setData; initView must have run, since mListView and customToast are created there.
	 */
	public void initData() {
		mAdapter = new ChatMsgAdapter(this, mDataArrays);
		mListView.setAdapter(mAdapter);
		getMsgContentListReq();
		customToast.show();
	}

	public void initView() {
		initTitleBar();
		setMidTxt(R.string.teacher_chat);
		mLeftImg.setOnClickListener(this);
		mListView = (XListView) findViewById(R.id.listview);
		// Load-more starts disabled, and onSuccess disables it again when a load-more returns no
		// items.
		mListView.setPullLoadEnable(false);

		mListView.setXListViewListener(new XListViewListener() {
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
		mEditTextContent = (EditText) findViewById(R.id.ed_content);
		// The handler and dialog are created here and used by initData and both callbacks, which
		// is why onCreate calls initView before initData.
		handler = new MyHandler(this);
		customToast = new LoadingDialogBuilder(this).create();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftImageView:
			finish();
			break;
		case R.id.tv_send:
			sendMsg();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parent_chat);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		initView();
		initData();
	}

	@Override
	public void onError(Action type, Object result) {
		if (customToast != null && customToast.isShowing()) {
			customToast.dismiss();
		}
		if (updateType == 2) {
			handler.sendEmptyMessage(1);
		} else if (updateType == 1) {
			handler.sendEmptyMessage(2);
		}
		
		if(result instanceof ResponseErrorMessage){
			ToastUtil.show(this, ((ResponseErrorMessage)result).getMessage());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			FaceRelativeLayout mFaceRelativeLayout = (FaceRelativeLayout) this.findViewById(R.id.FaceRelativeLayout);
			if (mFaceRelativeLayout.hideFaceView()) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSuccess(Action type, Object result) {
		if (customToast != null && customToast.isShowing()) {
			customToast.dismiss();
		}
		if (type == Action.JSON_MSG_CONTENT_LIST) {

			if (result instanceof MsgContentListResult) {
				MsgContentListResult msgContentResult = (MsgContentListResult) result;

				List msgListItems = msgContentResult.getData();
				if (msgListItems != null && msgListItems.size() > 0) {
					// The session id comes from the first item of any non-empty list, so later
					// sends become replies in that session.
					sessionId = ((ChatMsgEntity) msgListItems.get(0)).getSessionId();
				}
				if (updateType == 3) {
					// A null list on full reload becomes an empty list, so the adapter never
					// receives null here.
					mDataArrays = (msgListItems != null) ? msgListItems : new ArrayList<ChatMsgEntity>();
					mAdapter.setData(mDataArrays);
					// Posting defers the selection until after the adapter update, scrolling to
					// the last row.
					handler.post(new Runnable() {

						@Override
						public void run() {
							mListView.setSelection(mListView.getCount() - 1);
						}

					});
				} else if (updateType == 2) {
					if (msgListItems != null && msgListItems.size() != 0) {
						// The old entries are appended to the new batch, which then becomes the
						// list: new [a, b] with old [c, d] gives [a, b, c, d].
						msgListItems.addAll(mDataArrays);
						mDataArrays = msgListItems;
						mAdapter.setData(mDataArrays);
					}
					handler.sendEmptyMessage(1);
				} else if (updateType == 1) {
					if (msgListItems != null && msgListItems.size() != 0) {
						// Load-more results are added after the existing entries; an empty batch
						// instead turns load-more off.
						mDataArrays.addAll(msgListItems);
						mAdapter.setData(mDataArrays);
					} else {
						mListView.setPullLoadEnable(false);
					}
					handler.sendEmptyMessage(2);
				}
			}
		} else if (type == Action.JSON_SEND_MSG || type == Action.JSON_REPLY_MSG) {
			if (type == Action.JSON_SEND_MSG && result instanceof CommonResult){
				CommonResult commonResult = (CommonResult) result;
				// The send response's data string is parsed as the new session id; a non-numeric
				// value throws NumberFormatException.
				sessionId = Integer.parseInt(commonResult.getData());
			}
			mEditTextContent.setText("");
			
			// After a send or reply the whole thread is reloaded in mode 3 and the dialog is shown
			// again.
			getMsgContentListReq();
			customToast.show();
		}
	}

	/**
	 * Holds the activity weakly so queued messages do not keep it alive; what 1 stops refresh,
	 * what 2 stops load-more, and any other value is ignored.
	 */
	public static class MyHandler extends Handler {
		private WeakReference<ParentChatActivity> weakReferenceActivity ;
		public MyHandler(ParentChatActivity activity){
			  weakReferenceActivity = new WeakReference<ParentChatActivity>(activity); 
		  }
		  @Override  
		    public void handleMessage(Message msg) {  
		        super.handleMessage(msg);  
		        switch (msg.what) {  
		            case 1:  {
		            	ParentChatActivity activity = weakReferenceActivity.get();
		            	if(activity != null){
		            		activity.mListView.stopRefresh();  
		            	}
		                break;  
		            }
		            case 2:  {
		            	ParentChatActivity activity = weakReferenceActivity.get();
		            	if(activity != null){
		            		activity.mListView.stopLoadMore(); 
		            	}
		                break;  
		            }
		        }  
		    }  
	}

}
