/*
 * Registers a new account from a phone number and a password, gated by an SMS code. The get-code
 * button validates the phone, disables itself, posts the first countdown tick to RegisterHandler
 * and asks SMSSDK to send a code to the +86 number. Submit validates every field and asks SMSSDK
 * to verify the code, and SmsCodeEventHandler receives the SMSSDK results. The static
 * submitRegister posts JSON_REGISTER, and onSuccess returns to LoginActivity. The package-private
 * fields are shared with those helper classes.
 */
package com.example.wisekindergarten.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.RegisterParams;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.util.Md5Util;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, ResultCallback  {
	
	private Button submitButton;
	private TextView agreementView;
	
	/** 验证码 */
	private EditText codeEdit;
	/** 发送验证码 */
	Button getCodeButton;
	/** 手机号 */
	EditText phoneEdit;
	/** 新密码 */
	EditText passwordEdit;
	/** 再次输入new密码 */
	private EditText confirmPasswordEdit;
	/** 倒计时秒数 */
	int countdownSeconds = 60;
	/** 倒计时Handler */
	RegisterHandler countdownHandler = new RegisterHandler(this);
	
	LoadingDialog loadingDialog;
	
	String phone;
	
	/** 短信验证通过后提交注册请求 */
	static void submitRegister(RegisterActivity activity) {
		// Reads the fields again at submit time, so the registered values are whatever the form
		// holds then. The password is hashed with Md5Util, the same way LoginActivity hashes it
		// before sending JSON_LOGIN.
		activity.phone = activity.phoneEdit.getText().toString().trim();
		String password = activity.passwordEdit.getText().toString().trim();
		RegisterParams params = new RegisterParams();
		params.mobile = activity.phone;
		params.password = Md5Util.md5(password);
		HashMap<String, Object> request = new HashMap<String, Object>();
		request.put("mobile", params.mobile);
		request.put("password", params.password);
		new AppRequest(activity, AppApi.Action.JSON_REGISTER, request, activity).send();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initTitleBar();
		setMidTxt(R.string.register_account);
		mLeftImg.setOnClickListener(this);
		
		codeEdit = (EditText) findViewById(R.id.et_register_code);
		getCodeButton = (Button) findViewById(R.id.btn_getcode);
		getCodeButton.setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.et_register_phonenum);
		passwordEdit = (EditText) findViewById(R.id.et_register_inputpwd);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_register_emsurepwd);
		agreementView = (TextView) findViewById(R.id.tv_service_agreement);
		agreementView.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.btn_register_submit);
		submitButton.setOnClickListener(this);
		
		loadingDialog = new LoadingDialogBuilder(this).build();
		
		// Initializes SMSSDK with the app key and secret, then registers the event handler.
		// onDestroy unregisters every handler.
		SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY",
				"YOUR_SMSSDK_APP_SECRET");
		SmsCodeEventHandler smsEventHandler = new SmsCodeEventHandler(this);
		SMSSDK.registerEventHandler(smsEventHandler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftImageView:
			finish();
			break;
			
		case R.id.btn_register_submit:
			phone = phoneEdit.getText().toString().trim();
			if(StringUtils2.isEmpty(phone)) {
				ToastUtil.showToast(this, "手机号不能为空,请输入手机号");
				return;
			}
			if(!StringUtils2.isValidPhone(phone)) {
				ToastUtil.showToast(this,  "手机号格式不正确,请输入正确的手机号");
				return;
			}
			String password = passwordEdit.getText().toString().trim();
			if(StringUtils2.isEmpty(password)) {
				ToastUtil.showToast(this, "密码不能为空,请输入密码");
				return;
			}
			// Both passwords need at least 8 characters after trimming and must match ignoring
			// case, so "Abcdefgh" and "abcdefgh" are accepted as the same.
			if(password.length() < 8) {
				ToastUtil.showToast(this, "密码不能小于8位,请重新输入");
				return;
			}
			String confirmPassword = confirmPasswordEdit.getText().toString().trim();
			if(StringUtils2.isEmpty(confirmPassword)) {
				ToastUtil.showToast(this, "确认密码不能为空,请输入确认密码");
				return;
			}
			if(confirmPassword.length() < 8) {
				ToastUtil.showToast(this, "确认密码不能小于8位,请重新输入");
				return;
			}
			if(!confirmPassword.equalsIgnoreCase(password)) {
				ToastUtil.showToast(this,  "密码和确认密码不一致,请重新输入");
				return;
			}
			String code = codeEdit.getText().toString().trim();
			if(StringUtils2.isEmpty(code)) {
				ToastUtil.showToast(this, "短信验证码不能为空,请输入短信验证码");
				return;
			}
			// The country code is fixed at 86. The verification result arrives later in the
			// registered event handler, not here.
			SMSSDK.submitVerificationCode("86", phone, codeEdit.getText().toString());
			break;
		case R.id.btn_getcode:
			phone = phoneEdit.getText().toString().trim();
			if(StringUtils2.isEmpty(phone)) {
				ToastUtil.showToast(this, "手机号不能为空,请输入手机号");
				return;
			}
			if(!StringUtils2.isValidPhone(phone)) {
				ToastUtil.showToast(this,  "手机号格式不正确,请输入正确的手机号");
				return;
			}
			//设置不可点击
			getCodeButton.setEnabled(false);
			getCodeButton.setBackgroundResource(R.drawable.register_code_gray_click);

			//开始计时
			countdownHandler.sendEmptyMessageDelayed(1, 1000);
			//发送验证码
			 SMSSDK.getVerificationCode("86", phone);
			
			break;
		case R.id.tv_service_agreement:
			Intent i = new Intent();
			i.setClass(this, RegisterServiceActivity.class);
			startActivity(i);
			break;
		}
	}

	@Override
	public void onSuccess(AppApi.Action act, Object realData) {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		if (act == AppApi.Action.JSON_REGISTER) {
			ToastUtil.showToast(this, "注册成功");
			Intent loginIntent = new Intent();		
	    	// CLEAR_TOP reuses the LoginActivity already in the stack instead of stacking a new
	    	// one, and this screen then finishes.
	    	loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	loginIntent.setClass(this, LoginActivity.class);
			this.startActivity(loginIntent);
			this.finish();
		}
	}

	@Override
	public void onError(AppApi.Action act, Object realData) {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		// Only ResponseErrorMessage data produces a toast.
		if (realData instanceof ResponseErrorMessage) {
			ToastUtil.showToast(this, ((ResponseErrorMessage) realData).getMessage());
		}
	}

	@Override
	protected void onDestroy() {
		// This removes every SMSSDK event handler, not just the one this activity registered.
		SMSSDK.unregisterAllEventHandler();
		super.onDestroy();
	}

}
