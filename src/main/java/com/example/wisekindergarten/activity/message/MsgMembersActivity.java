/*
 * Shows the members of one message session in a grid. onCreate builds the views, then requests the
 * members for the session id passed in the launching intent and shows a loading dialog. The
 * activity is its own callback: onSuccess and onError both dismiss the dialog, and a members
 * result replaces the list the adapter shows.
 */
package com.example.wisekindergarten.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.adapter.message.MsgMemberAdapter;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.MessageLogic;
import com.example.wisekindergarten.model.MsgMember;
import com.example.wisekindergarten.model.MsgMembersListResult;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public class MsgMembersActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

	/**
	 * Taken from the "MsgSessionId" intent extra and left at 0 when there is no intent or the
	 * extra is absent.
	 */
	private int sessionId;
	private ArrayList<MsgMember> mLstData = new ArrayList<MsgMember>();
	private GridView gvMembers;
	private MsgMemberAdapter adapter;
	
	private LoadingDialog customToast;
	
	private void initData() {
		Intent intent = this.getIntent();
		if (intent != null) {
			sessionId = intent.getIntExtra("MsgSessionId", 0);
		}
		// The adapter starts on the empty list and is handed the server's list later, in
		// onSuccess.
		adapter = new MsgMemberAdapter(this, mLstData);
		gvMembers.setAdapter(adapter);
		
		new MessageLogic();
		HashMap<String, Object> params = new HashMap<String, Object>();
		// 注意数据类型
		params.put("appCode", "YOUR_APP_CODE");
		params.put("sessionId", sessionId);
		
		// Passing this activity as the callback routes the reply to onSuccess or onError, tagged
		// Action.JSON_MSG_MEMBERS.
		AppRequest request = new AppRequest(this, Action.JSON_MSG_MEMBERS,
				params, this);
		request.send();
		customToast.show();
	}

	private void initView() {
		initTitleBar();
		setMidTxt(R.string.title_msg_member);
		mLeftImg.setOnClickListener(this);
		
		gvMembers = (GridView) findViewById(R.id.gv_messages_members);
		customToast = new LoadingDialogBuilder(this).create();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftImageView:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messages_member);
		// initView must run first, because initData uses gvMembers and customToast, and both are
		// null until initView assigns them.
		initView();
		initData();
	}

	@Override
	public void onError(Action action, Object error) {
		if(customToast != null && customToast.isShowing()){
			customToast.dismiss();
		}
		// Other error types only close the dialog and show the user nothing.
		if (error instanceof ResponseErrorMessage) {
			ToastUtil.showToast(this,((ResponseErrorMessage) error).getMessage());
		}
	}

	@Override
	public void onSuccess(Action action, Object result) {
		if(customToast != null && customToast.isShowing()){
			customToast.dismiss();
		}
		if (action == Action.JSON_MSG_MEMBERS && result instanceof MsgMembersListResult) {
			// The field is replaced rather than filled, and the new list is passed to the adapter
			// so that the grid shows it.
			mLstData = ((MsgMembersListResult) result).getData();
			adapter.setMembers(mLstData);
		}
	}

}
