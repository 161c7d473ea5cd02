/*
 * Shows the class feed for a parent's student. The feed is loaded in pages of 10 items, supports
 * pull-to-refresh and load-more, and lets the user praise, collect and reply to posts. Each action
 * stores the affected position and bulletin id in fields before its request goes out. The shared
 * onSuccess then branches on the Action, uses those fields to update one item, and redraws that
 * row. loadMode says whether a list result replaces or extends the items. It also decides which
 * handler message, 1 after a refresh or 2 after load-more, follows the result. A layout listener
 * on the root view hides the reply bar when the keyboard closes and the emoji panel is not
 * showing.
 */
package com.example.wisekindergarten.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.activity.message.FaceRelativeLayout;
import com.example.wisekindergarten.adapter.dynamic.ClassDynamicAdapter;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.CollectDynamicRequester;
import com.example.wisekindergarten.logic.DynamicListRequest;
import com.example.wisekindergarten.logic.PraiseDynamicRequester;
import com.example.wisekindergarten.logic.ReplyDynamicRequester;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.ClassDynamicData;
import com.example.wisekindergarten.model.CommentData;
import com.example.wisekindergarten.model.CommonResult;
import com.example.wisekindergarten.model.DynamicListResult;
import com.example.wisekindergarten.model.DynamicReplyListResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.XListView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 家长班级动态界面
 */
public class ParentClassDynamicActivity extends BaseActivity implements
		View.OnClickListener, View.OnLayoutChangeListener,
		ResultCallback {
	XListView dynamicList;
	private View rootView;
	private EditText replyEdit;
	private int commentPosition; // 评论项
	/**
	 * Set by praise, collect and reply; the praise result matches it, while a reply goes to the
	 * item at commentPosition.
	 */
	private int bulletinId; // 当前操作的动态ID
	private TextView sendButton; // 发送
	private ClassDynamicAdapter dynamicAdapter;
	private int praisePosition; // 更改赞状态项
	private int collectPosition; // 更改收藏状态项
	private int screenHeight = 0;
	private int keyboardThreshold = 0;
	private LinearLayout replyLayout;
	private LoadingDialog loadingDialog;
	ArrayList<ClassDynamicData> dynamicItems;
	UserData userData;
	/**
	 * onSuccess and onError read this value to decide how to treat a list result.
	 * refreshDynamicList and loadMoreDynamicList do not change it, so it must already hold 2 or 1
	 * when they are called.
	 */
	int loadMode = 3; // 1:加载更多 2:刷新 3:初始化
	private ParentClassDynamicHandler handler = new ParentClassDynamicHandler(this);

	/**
	 * Resets loadMode to 3, so the result replaces the list, and requests with bulletinId 0 and
	 * count 10, the same values refreshDynamicList sends.
	 */
	private void loadDynamicList() {
		loadMode = 3;
		DynamicListRequest request = new DynamicListRequest();
		request.organizationId = userData.getOrganizationid();
		request.classId = userData.getStudentClassId();
		request.userId = userData.getUserid();
		request.bulletinId = 0;
		request.count = 10;
		request.load(this, this);
	}

	void refreshDynamicList() { // 重新请求第一页
		DynamicListRequest request = new DynamicListRequest();
		request.organizationId = userData.getOrganizationid();
		request.classId = userData.getStudentClassId();
		request.userId = userData.getUserid();
		request.bulletinId = 0;
		request.count = 10;
		request.load(this, this);
	}

	void loadMoreDynamicList() { // 从最后一条动态之后继续加载
		DynamicListRequest request = new DynamicListRequest();
		// The id of the last loaded post is the cursor. With 10 items, the tenth item's bulletinId
		// is sent, and an empty list falls back to 0.
		if (dynamicItems != null && dynamicItems.size() != 0) {
			int size = dynamicItems.size();
			request.bulletinId = dynamicItems.get(size - 1).getBulletinId();
		} else {
			request.bulletinId = 0;
		}
		request.organizationId = userData.getOrganizationid();
		request.classId = userData.getStudentClassId();
		request.userId = userData.getUserid();
		request.count = 10;
		request.direction = 0;
		request.load(this, this);
	}

	public final void openDynamicDetail(int position) { // 点开动态详情
		Intent intent = new Intent(this, ParentDynamicDetailActivity.class);
		ClassDynamicData dynamicData = dynamicItems.get(position);
		intent.putExtra("ClassDynamicData", dynamicData);
		// Request code 2. onActivityResult reloads on any RESULT_OK, whatever the request code.
		startActivityForResult(intent, 2);
	}

	public final void praiseDynamic(int position, int bulletinId) { // 点赞
		// The praise result finds its item by bulletinId, but the row redrawn is this position.
		this.praisePosition = position;
		this.bulletinId = bulletinId;
		PraiseDynamicRequester requester = new PraiseDynamicRequester();
		requester.praiseDynamic(this, this, bulletinId);
		loadingDialog.show();
	}

	public final void collectDynamic(int position, int bulletinId) { // 收藏
		this.collectPosition = position;
		this.bulletinId = bulletinId;
		CollectDynamicRequester requester = new CollectDynamicRequester();
		requester.collectDynamic(this, this, bulletinId);
		loadingDialog.show();
	}

	public final void showReplyInput(int position, int bulletinId) { // 评论
		commentPosition = position;
		this.bulletinId = bulletinId;
		// The keyboard is toggled only when the reply bar first appears, so tapping reply again on
		// an open bar does not toggle the keyboard away.
		if(replyLayout.getVisibility() != View.VISIBLE) {
			replyLayout.setVisibility(View.VISIBLE); // 显示评论输入框
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
			replyEdit.requestFocus();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
	                             Intent intent) {
		// Any successful child screen triggers a full reload from the first page, which replaces
		// the current items.
		if (resultCode == RESULT_OK) {
			loadDynamicList();
			loadingDialog.show();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.send_button: { // 发送评论
			String content = replyEdit.getText().toString();
			if (content.length() > 0) {
				ReplyDynamicRequester requester = new ReplyDynamicRequester();
				// The reply goes to the post at commentPosition, not to the bulletinId field.
				requester.replyDynamic(this, this, dynamicItems.get(commentPosition).getBulletinId(), content);
				loadingDialog.show();
			} else {
				ToastUtil.show(this, "发送内容不能为空");
			}
			break;
		}
		case R.id.title_leftImageView:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_dynamic);
		initTitleBar();
		setMidTxt(R.string.title_dynamic_submodule_class_dynamic);
		mLeftImg.setOnClickListener(this);
		dynamicList = (XListView) findViewById(R.id.class_dynamic_listview);
		ParentClassRefreshListener refreshListener = new ParentClassRefreshListener(this);
		dynamicList.setXListViewListener(refreshListener);
		// Load-more stays off until a first-page result brings at least 10 items.
		dynamicList.setPullLoadEnable(false);
		sendButton = (TextView) findViewById(R.id.send_button);
		sendButton.setOnClickListener(this);
		replyEdit = (EditText) findViewById(R.id.reply_et);
		replyLayout = (LinearLayout) findViewById(R.id.reply_layout);
		rootView = findViewById(R.id.root_layout);

		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// One third of the display height; for example, 1920 pixels gives 640. A bottom shift
		// larger than that is treated as the keyboard opening or closing.
		keyboardThreshold = screenHeight / 3;
		loadingDialog = new LoadingDialogBuilder(this).build();
		userData = UserSessionHolder.getInstance().getUserData();
		if (dynamicItems == null) {
			dynamicItems = new ArrayList<ClassDynamicData>();
		}
		if (dynamicAdapter == null) {
			dynamicAdapter = new ClassDynamicAdapter(this,
					dynamicItems);
		}

		dynamicList.setAdapter(dynamicAdapter);
		loadDynamicList();
		loadingDialog.show();
	}

	@Override
	public void onError(Action apiAction, Object object) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Stops the refresh or load-more indicator on failure as well. For the initial load (3),
		// nothing is sent.
		if (loadMode == 2) {
			handler.sendEmptyMessage(1);
		} else if (loadMode == 1) {
			handler.sendEmptyMessage(2);
		}
		if (object instanceof ResponseErrorMessage) {
			ToastUtil.show(this,
					((ResponseErrorMessage) object).getMessage());
		}
	}

	@Override
	public void onLayoutChange(View view, int left, int top, int right,
	                           int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// A bottom value of 0, old or new, is ignored, so only real size changes are compared.
		if (oldBottom != 0 && bottom != 0 &&
				(oldBottom - bottom > keyboardThreshold)) {
			// 软键盘弹出
		} else if (oldBottom != 0 && bottom != 0 &&
				(bottom - oldBottom > keyboardThreshold)) {
			// 软键盘收起且未显示表情时隐藏评论输入布局
			if (((FaceRelativeLayout) findViewById(R.id.FaceRelativeLayout)).getIsShowFace() == false) {
				replyLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		rootView.addOnLayoutChangeListener(this);
	}

	@Override
	public void onSuccess(Action apiAction, Object object) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (apiAction == Action.JSON_DYNAMIC_LIST) {
			if (object instanceof DynamicListResult) {
				ArrayList<ClassDynamicData> dynamic = (ArrayList<ClassDynamicData>) ((DynamicListResult) object)
						.getData();
				// A null data list is treated as an empty page.
				if (dynamic == null) {
					dynamic = new ArrayList<ClassDynamicData>();
				}
				// Needs a non-null reply list on every item, because Collections.reverse throws
				// on null.
				for (ClassDynamicData dynamicData : dynamic) {
					ArrayList<CommentData> replayList =
							dynamicData.getReplayList();
					// Reverses each post's reply list from the order the server sent it; replies
					// returned by a reply request get the same treatment below.
					Collections.reverse(replayList);
					dynamicData.setReplayList(replayList);
				}
				if (loadMode == 3) {
					dynamicItems = dynamic;
					dynamicAdapter.setItems(dynamicItems);
					dynamicAdapter.notifyDataSetChanged();
				} else if (loadMode == 2) {
					dynamicItems = dynamic;
					dynamicAdapter.setItems(dynamicItems);
					dynamicAdapter.notifyDataSetChanged();
					handler.sendEmptyMessage(1);
				} else if (loadMode == 1) {
					// An empty load-more page turns load-more off, because the end of the feed has
					// been reached.
					if (dynamic != null && dynamic.size() != 0) {
						dynamicItems.addAll(dynamic);
						dynamicAdapter.setItems(dynamicItems);
						dynamicAdapter.notifyDataSetChanged();
					} else {
						dynamicList.setPullLoadEnable(false);
					}
					handler.sendEmptyMessage(2);
				}
				// After an initial load or a refresh, 10 or more items turn load-more on. A
				// shorter page leaves the setting unchanged.
				if (loadMode != 1 && dynamicItems.size() >= 10) {
					dynamicList.setPullLoadEnable(true);
				}
			}
		} else if (apiAction == Action.JSON_PRAISE_DYNAMIC) { // 点赞
			if (object instanceof CommonResult) {
				String resString =
						((CommonResult)object).getData();
				if (dynamicItems != null) {
					for (int i = 0; i < dynamicItems.size(); i++) {
						if (dynamicItems.get(i).getBulletinId() == bulletinId) {
							// The returned string replaces the post's list of praise names, and
							// the praise flag is set to 1.
							dynamicItems.get(i).setPraiseNameList(resString);
							dynamicItems.get(i).setPraiseFlag(1);
							dynamicAdapter.setItems(dynamicItems);
							dynamicAdapter.refreshItemState(praisePosition,
									dynamicList);
							break;
						}
					}
				}
			}
		} else if (apiAction == Action.JSON_REPLY_DYNAMIC) { // 评论
			if (object instanceof DynamicReplyListResult) {
				ArrayList<CommentData> commentEntity =
						((DynamicReplyListResult) object).getData();
				// The returned reply list replaces the post's reply list, in the same reversed
				// order used for list loads.
				Collections.reverse(commentEntity);
				dynamicItems.get(commentPosition).setReplayList(commentEntity);
				dynamicAdapter.setItems(dynamicItems);
				dynamicAdapter.refreshItemState(commentPosition,
						dynamicList);

				// 清空输入框内容
				replyEdit.setText("");

				// 隐藏表情输入框
				FaceRelativeLayout mFaceRelativeLayout = (FaceRelativeLayout) findViewById(R.id.FaceRelativeLayout);
				mFaceRelativeLayout.hideFaceView();

				// 隐藏键盘和评论输入布局
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(replyLayout.getWindowToken(),
						0);
				replyLayout.setVisibility(View.GONE);
			}
		} else if (apiAction == Action.JSON_COLLECTION_DYNAMIC) {
			if (object instanceof CommonResult) {
				// Collecting only sets the flag to 1 on the stored position. There is no match by
				// bulletinId and no undo here.
				dynamicItems.get(collectPosition).setCollectFlag(1);
				dynamicAdapter.setItems(dynamicItems);
				dynamicAdapter.refreshItemState(collectPosition,
						dynamicList);
			}
		}
	}
}
