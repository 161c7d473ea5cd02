/*
 * Composes a group message: the user picks recipients, types text and sends it. Tapping the add
 * icon starts SelectContactsActivity for a result, and onActivityResult stores the returned id
 * string and shows the names. Send requires both recipients and text, posts them through
 * SendMessageRequester with a loading dialog, and closes the screen when JSON_SEND_MSG succeeds.
 */
package com.example.wisekindergarten.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.util.StringUtils;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.SendMessageRequester;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;

public class SendGroupMsgActivity extends BaseActivity implements OnClickListener, ResultCallback {
	private ImageView ivAddContact;
	private TextView tvSendTo;
	private EditText etContent;
	/**
	 * Request code used to start the contact picker and matched in onActivityResult.
	 */
	public static  int  GET_CONTACTS_REQUEST = 1;

	private LoadingDialog customToast;
	/**
	 * Comma-joined recipient ids from the picker's "MembersId" extra; null until the picker first
	 * returns OK.
	 */
	private String sendMemberIds;

	private void initData() {
	}

	/**
	 * 初始化界面控件
	 */
	private void initView() {
		initTitleBar();
		setMidTxt(R.string.send_group_msg);
		mLeftImg.setVisibility(View.INVISIBLE);
		mLeftTv.setVisibility(View.VISIBLE);
		mLeftTv.setText(R.string.cancel);
		mLeftTv.setOnClickListener(this);
		
		mRightTv.setVisibility(View.VISIBLE);
		mRightTv.setText(R.string.msg_send);
		mRightTv.setOnClickListener(this);

		ivAddContact = (ImageView) findViewById(R.id.iv_add_contact);
		ivAddContact.setOnClickListener(this);

		tvSendTo = (TextView) findViewById(R.id.tv_send_to);

		etContent = (EditText) findViewById(R.id.et_content);
	    customToast = new LoadingDialogBuilder(this).create();
	}
	
	/**
	 * Only RESULT_OK for the contact request is handled. The ids are overwritten each time, even
	 * with an empty string, but the label changes only for non-empty names, so it may keep showing
	 * an earlier choice.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if(resultCode == Activity.RESULT_OK){
			if(GET_CONTACTS_REQUEST == requestCode){
				sendMemberIds = data.getStringExtra("MembersId");				
				String membersName = data.getStringExtra("MembersName");
				if(StringUtils.isNotEmpty(membersName)){
					tvSendTo.setText(new StringBuilder(getString(R.string.send_to)).append(membersName).toString());
				}
			}
		}
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_add_contact:
			Intent intent = new Intent();
			intent.setClass(this, SelectContactsActivity.class);
			this.startActivityForResult(intent, GET_CONTACTS_REQUEST);
			break;

		case R.id.title_rightTextView1:
			// Recipients are checked before content; each break leaves without sending or showing
			// the dialog.
			if(StringUtils2.isEmpty(sendMemberIds)){
				ToastUtil.show(this, "发送人不能为空,请选择发送人");
				break;
			}
			String contString = etContent.getText().toString();
			if(StringUtils2.isEmpty(contString)){
				ToastUtil.show(this, "发送内容不能为空,请输入发送内容");
				break;
			}
			
			SendMessageRequester requester = new SendMessageRequester();
			requester.sendMessage(this,this,sendMemberIds, contString);
			customToast.show();
			break;
		case R.id.title_leftTextView1:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_group_msg);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		initView();
	}

	@Override
	public void onError(Action type, Object result) {
		if (customToast != null && customToast.isShowing()) {
			customToast.dismiss();
		}
		if(result instanceof ResponseErrorMessage){
			ToastUtil.show(this, ((ResponseErrorMessage)result).getMessage());
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onSuccess(Action type, Object result) {
		if (customToast != null && customToast.isShowing()) {
			customToast.dismiss();
		}
		if(type == Action.JSON_SEND_MSG){
			finish();
		}
	}

}
