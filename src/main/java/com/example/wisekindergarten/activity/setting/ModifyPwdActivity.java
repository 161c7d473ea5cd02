/*
 * Changes the logged-in user's password. onClick validates three fields, hashes the old and new
 * passwords with MD5, and sends a JSON_CHANGE_PWD request with this activity as its callback. A
 * loading dialog created in onCreate is shown while the request runs, and onError or onSuccess
 * dismisses it. On success the saved account and password are removed and the login screen is
 * opened.
 */
package com.example.wisekindergarten.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.activity.login.LoginActivity;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.ModifyPwdLogic;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.Md5Util;
import com.example.wisekindergarten.util.PreferenceHelper;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;

import java.util.HashMap;

public class ModifyPwdActivity extends BaseActivity implements OnClickListener, ResultCallback
{
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmPwdEdit;
	
	private Button submitButton;
	
	private LoadingDialog loadingDialog;
	
	@Override
	public void onClick(View view)
	{
		String oldPwd;
		String newPwd;
		String confirmPwd;
		HashMap<String, Object> params;
		
		switch(view.getId()) {
		case R.id.title_leftImageView:
			finish();
			break;
		case R.id.bt_modify_pwd:
			// Checks run in order: old, then new, then confirmation. The first failure shows a
			// toast and breaks out of the switch, so each tap gives one message. Input is trimmed
			// first, so "  abc1234  " becomes "abc1234", whose 7 characters fail the 8-character
			// minimum.
			oldPwd = oldPwdEdit.getText().toString().trim();
			if (TextUtils.isEmpty(oldPwd)) {
				ToastUtil.show(ModifyPwdActivity.this, "旧密码不能为空,请重新输入");
				break;
			}
			
			if (oldPwd.length()<8) {
				ToastUtil.show(ModifyPwdActivity.this, "旧密码至少8位字符,请重新输入");
				break;
			}
			
			newPwd = newPwdEdit.getText().toString().trim();
			if (TextUtils.isEmpty(newPwd)) {
				ToastUtil.show(ModifyPwdActivity.this, "新密码不能为空,请重新输入");
				break;
			}
			
			if (newPwd.length()<8) {
				ToastUtil.show(ModifyPwdActivity.this, "新密码至少8位字符,请重新输入");
				break;
			}
			
			confirmPwd = confirmPwdEdit.getText().toString().trim();
			if (TextUtils.isEmpty(confirmPwd)) {
				ToastUtil.show(ModifyPwdActivity.this, "确认新密码不能为空,请重新输入");
				break;
			}
			
			if (confirmPwd.length()<8) {
				ToastUtil.show(ModifyPwdActivity.this, "确认新密码至少8位字符,请重新输入");
				break;
			}
			
			// Both values were trimmed, so "password1" and "password1 " count as equal.
			if (!newPwd.equals(confirmPwd)) {
				ToastUtil.show(ModifyPwdActivity.this, "确认密码和确认新密码不一致,请重新输入");
				break;
			}			
			
			//业务层
			ModifyPwdLogic modifyPwdLogic = new ModifyPwdLogic();	
			
			oldPwd = Md5Util.md5(oldPwd);
			// Hashing confirmPwd gives the same digest as hashing newPwd, because the two were
			// just checked to be equal.
			newPwd = Md5Util.md5(confirmPwd);
			
			UserData userData = UserSessionHolder.getInstance().getUserData();
			params = new HashMap<String, Object>();
			params.put("appCode", "YOUR_APP_CODE");
			params.put("userId", userData.getUserid());
			params.put("oldPassword", oldPwd);
			params.put("newPassword", newPwd);
			// This activity is both the context and the ResultCallback, so the server's reply
			// arrives in onError or onSuccess below.
			new AppRequest(ModifyPwdActivity.this,
					AppApi.Action.JSON_CHANGE_PWD, params,
					ModifyPwdActivity.this).send();

			loadingDialog.show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);
		
		initTitleBar();
		setMidTxt(R.string.modify_pwd);
		mLeftImg.setOnClickListener(this);
		
		oldPwdEdit = (EditText)findViewById(R.id.et_old_password);
		newPwdEdit = (EditText)findViewById(R.id.et_new_password);
		confirmPwdEdit = (EditText)findViewById(R.id.et_confirm_new_password);
		
		submitButton = (Button)findViewById(R.id.bt_modify_pwd);
		submitButton.setOnClickListener(this);
		
		loadingDialog = new LoadingDialogBuilder(ModifyPwdActivity.this)
			.create();
	}

	@Override
	public void onError(Action action, Object errInfo)
	{
		// The null and isShowing checks mean dismiss is only called on a dialog that is actually
		// on screen.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		
		// Only a ResponseErrorMessage produces a toast; any other error object just closes the
		// loading dialog.
		if (errInfo instanceof ResponseErrorMessage) {
			ResponseErrorMessage errorMessage = (ResponseErrorMessage)errInfo;
			ToastUtil.show(ModifyPwdActivity.this, errorMessage.getMessage());
			return;
		}
	}

	@Override
	public void onSuccess(Action action, Object resultData)
	{
		
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		
		// Only a JSON_CHANGE_PWD result ends the session; other actions just close the dialog.
		if (action == AppApi.Action.JSON_CHANGE_PWD) {
			ToastUtil.show(ModifyPwdActivity.this, "修改密码成功,请重新登录");
			Intent quitIntent = new Intent();
			// CLEAR_TOP closes every activity above LoginActivity when LoginActivity is already in
			// the task, so back does not return to the logged-in screens.
			quitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			quitIntent.setClass(ModifyPwdActivity.this, LoginActivity.class);
			//退出登录清除保存的登录信息
			PreferenceHelper.getInstance(this).remove(PreferenceHelper.KEY_ACCOUNT);
			PreferenceHelper.getInstance(this).remove(PreferenceHelper.KEY_PASSWORD); 
			startActivity(quitIntent);
			finish();
		}
	}
}
