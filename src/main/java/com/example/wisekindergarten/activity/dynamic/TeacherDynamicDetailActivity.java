/*
 * Shows one class dynamic, received in the intent as ClassDynamicData, and lets the teacher praise
 * it or reply to it. Clicks start a request through PraiseDynamicRequester or
 * ReplyDynamicRequester and show a loading dialog; onSuccess and onError dismiss that dialog.
 * onSuccess also updates dynamicData and redraws, either through fillData or through the comment
 * adapter. Layout changes of the root view are used to detect when the soft keyboard closes, and
 * the comment bar is then hidden unless the face panel is open. After a reply, a task posted to
 * the handler scrolls to the bottom.
 */
package com.example.wisekindergarten.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLayoutChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.adapter.dynamic.CommentAdapter;
import com.example.wisekindergarten.adapter.image.ImageUrlAdapter;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.activity.message.FaceRelativeLayout;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.PraiseDynamicRequester;
import com.example.wisekindergarten.logic.ReplyDynamicRequester;
import com.example.wisekindergarten.model.ClassDynamicData;
import com.example.wisekindergarten.model.CommentData;
import com.example.wisekindergarten.model.CommonResult;
import com.example.wisekindergarten.model.DynamicReplyListResult;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.CircleImageView;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.CommentListView;
import com.example.wisekindergarten.widget.view.GridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;

public class TeacherDynamicDetailActivity extends BaseActivity implements
		OnClickListener, OnLayoutChangeListener, ResultCallback {

	/**
	 * Package-visible because TeacherDynamicDetailScrollTask calls fullScroll on it.
	 */
	ScrollView scrollView;

	private CircleImageView avatarImage;
	private TextView nameText;
	private TextView timeText;
	private TextView contentText;
	
	private GridView pictureGrid;

	private TextView praiseButton;
	private TextView commentButton;

	private TextView praiseNamesText;
	private CommentListView commentList;

	private LinearLayout commentLayout;
	private TextView sendButton;
	private EditText commentEdit;

	private CommentAdapter replyAdapter;

	private ClassDynamicData dynamicData;

	private LoadingDialog loadingDialog;

	private View rootView;
	private int screenHeight = 0;
	/**
	 * Set in onCreate to a third of screenHeight; onLayoutChange compares the root's bottom shift
	 * against it.
	 */
	private int keyboardThreshold = 0;

	/**
	 * Used only to post the scroll task after a reply; the handler holds this activity weakly.
	 */
	private TeacherDynamicDetailHandler handler = new TeacherDynamicDetailHandler(
			this);

	/**
	 * Rebuilds every view from dynamicData. It runs from onCreate and again after a successful
	 * praise, so it can be called repeatedly, and each call creates a new CommentAdapter. When no
	 * data came in the intent, it leaves all views untouched and replyAdapter stays null.
	 */
	private void fillData() {
		if (dynamicData != null) {
			nameText.setText(dynamicData.getName());
			timeText.setText(dynamicData.getCreationTime());
			contentText.setText(dynamicData.getBulletinContent());

			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_head).showImageForEmptyUri(R.drawable.default_head)
					.showImageOnFail(R.drawable.default_head).cacheInMemory(true).cacheOnDisk(true).build();
			ImageLoader.getInstance().displayImage(dynamicData.getPhoto(), avatarImage, options);
			
			// Content text gets at least one line when a picture grid follows and at least three
			// when there are no pictures.
			if(dynamicData.getPictureList() != null){
				contentText.setMinLines(1);
				ImageUrlAdapter imageAdapter = new ImageUrlAdapter(this, dynamicData.getPictureList());
				pictureGrid.setAdapter(imageAdapter);
			} else {
				contentText.setMinLines(3);
			}

			String praiseNames = dynamicData.getPraiseNameList();
			praiseNamesText.setText(praiseNames);

			replyAdapter = new CommentAdapter(this, dynamicData.getReplayList());
			commentList.setAdapter(replyAdapter);

			// The selected state means the dynamic is already praised; onClick reads it to refuse
			// a second praise.
			boolean isPraise = dynamicData.getIsPraise();
			if (isPraise) {
				praiseButton.setSelected(true);
			} else {
				praiseButton.setSelected(false);
			}
			praiseButton.setText("点赞");
			commentButton.setText("评论");
		}
	}

	/**
	 * Back and the title's left button both finish with RESULT_OK and an empty intent, so the
	 * caller gets the same result either way.
	 */
	@Override
	public void onBackPressed() {
		Intent data = new Intent();
		setResult(RESULT_OK, data);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftImageView:
			Intent data = new Intent();
			setResult(RESULT_OK, data);
			finish();
			break;
		case R.id.message_send:
			String commentContent = commentEdit.getText().toString();
			// Only zero-length text is refused, so a comment made only of spaces is still sent.
			if (commentContent.length() > 0) {
				new ReplyDynamicRequester();
				// This activity implements ResultCallback and is passed in, so the outcome reaches
				// onSuccess or onError, where the dialog shown next is dismissed.
				ReplyDynamicRequester.replyDynamic(
						TeacherDynamicDetailActivity.this, this,
						dynamicData.getBulletinId(), commentContent);
				loadingDialog.show();
			} else {
				ToastUtil.showToast(this, "发送内容不能为空");
			}
			break;
		case R.id.dynamic_praise_button:
			// Praise is sent only while the button is unselected; after success, fillData selects
			// it from the updated praise flag.
			if (!praiseButton.isSelected()) {
				// 发送点赞请求
				int bulletinId = dynamicData.getBulletinId();
				new PraiseDynamicRequester();
				PraiseDynamicRequester.praiseDynamic(TeacherDynamicDetailActivity.this, this,
						bulletinId);
				loadingDialog.show();
				loadingDialog.show();
			} else {
				ToastUtil.showToast(this, "已点赞");
			}
			break;
		case R.id.dynamic_comment_button:
			// 显示键盘
			commentLayout.setVisibility(View.VISIBLE);
			commentEdit.requestFocus();
			InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_dynamic_detail);

		initTitleBar();
		setMidTxt(R.string.title_dymanic_detail);
		mLeftImg.setOnClickListener(this);

		scrollView = (ScrollView) findViewById(R.id.dynamic_scroll);
		avatarImage = (CircleImageView) findViewById(R.id.dynamic_avatar_image);
		nameText = (TextView) findViewById(R.id.dynamic_name_text);
		timeText = (TextView) findViewById(R.id.dynamic_time_text);
		contentText = (TextView) findViewById(R.id.dynamic_content_text);
		
		pictureGrid = (GridView) findViewById(R.id.dynamic_picture_grid);

		praiseButton = (TextView) findViewById(R.id.dynamic_praise_button);
		praiseButton.setOnClickListener(this);
		commentButton = (TextView) findViewById(R.id.dynamic_comment_button);
		commentButton.setOnClickListener(this);

		praiseNamesText = (TextView) findViewById(R.id.dynamic_praise_names);
		commentList = (CommentListView) findViewById(R.id.dynamic_comment_list);

		sendButton = (TextView) findViewById(R.id.message_send);
		sendButton.setOnClickListener(this);
		commentEdit = (EditText) findViewById(R.id.message_edit);
		commentLayout = (LinearLayout) findViewById(R.id.message_layout);

		rootView = findViewById(R.id.layout_root);
		// For example, a 1920-pixel-tall screen gives a threshold of 640, so only a root bottom
		// shift larger than 640 pixels counts as the keyboard opening or closing.
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		keyboardThreshold = screenHeight / 3;

		loadingDialog = new LoadingDialogBuilder(this).create();

		Intent intent = getIntent();
		// If the intent lacks the "ClassDynamicData" extra, dynamicData stays null and fillData
		// does nothing.
		if (intent != null) {
			dynamicData = (ClassDynamicData) intent
					.getSerializableExtra("ClassDynamicData");
		}

		fillData();
	}

	/**
	 * The dialog is always dismissed here; only a ResponseErrorMessage produces a toast, and any
	 * other error object ends silently.
	 */
	@Override
	public void onError(Action action, Object object) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (object instanceof ResponseErrorMessage) {
			ResponseErrorMessage message = (ResponseErrorMessage) object;
			ToastUtil.showToast(this, message.getMessage());
		}
	}

	@Override
	public void onLayoutChange(View view, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// A zero bottom on either side, as on a first layout, is ignored. With a 640 threshold, a
		// drop from 1800 to 1100 (700) is a keyboard opening and needs no action, while a rise by
		// more than 640 means the keyboard closed.
		if (oldBottom != 0 && bottom != 0
				&& (oldBottom - bottom) > keyboardThreshold) {

		} else if (oldBottom != 0 && bottom != 0
				&& (bottom - oldBottom) > keyboardThreshold) {
			// 键盘收起且表情面板未显示时隐藏输入栏
			FaceRelativeLayout faceRL = (FaceRelativeLayout) findViewById(R.id.message_face_layout);
			// The face panel occupies the keyboard's space, so the bar stays visible while the
			// panel is shown.
			if (!faceRL.getIsShowFace()) {
				commentLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The keyboard watch starts only once the activity is resumed, after rootView has been
		// found in onCreate.
		rootView.addOnLayoutChangeListener(this);
	}

	/**
	 * The dialog is dismissed first for every action, and then the result is applied by action
	 * type.
	 */
	@Override
	public void onSuccess(Action action, Object object) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (action == Action.JSON_PRAISE_DYNAMIC) {
			if (object instanceof CommonResult) {
				CommonResult result = (CommonResult) object;
				String praiseList = result.getData();
				// Marks the local copy as praised and takes the new praise name list from the
				// result's data; fillData then redraws, including the button's selected state.
				dynamicData.setPraiseFlag(1);
				dynamicData.setPraiseNameList(praiseList);
				fillData();
			}
		} else if (action == Action.JSON_REPLY_DYNAMIC) {
			if (object instanceof DynamicReplyListResult) {
				DynamicReplyListResult result = (DynamicReplyListResult) object;
				ArrayList<CommentData> replies = result.getData();
				// The server's reply order is reversed in place before it is stored and shown, so
				// the list on screen is in the opposite order to the response.
				Collections.reverse(replies);
				dynamicData.setReplayList(replies);
				replyAdapter.setComments(replies);
				// After a successful reply the input is reset, the face panel is hidden, the
				// keyboard is closed and the comment bar is removed, in that order.
				commentEdit.setText("");

				// 重置Face
				FaceRelativeLayout faceRL = (FaceRelativeLayout) findViewById(R.id.message_face_layout);
				faceRL.hideFaceView();

				// 收起键盘
				InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				m.hideSoftInputFromWindow(commentLayout.getWindowToken(), 0);

				commentLayout.setVisibility(View.GONE);

				// Posting delays the scroll until after this callback returns, so fullScroll runs
				// once the view changes above can be laid out.
				handler.post(new TeacherDynamicDetailScrollTask(this));
			}
		}
	}
}
