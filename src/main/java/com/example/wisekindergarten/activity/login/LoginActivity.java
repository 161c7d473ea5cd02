/*
 * Signs a user in either with an account and password or through WeChat or QZone authorization via
 * ShareSDK, then opens the main screen that matches the returned user type. Password login hashes
 * the typed password through Md5Util and posts it as a JSON_LOGIN request. On success it stores
 * the account and digest in preferences, so a later launch can fill the fields and click login by
 * itself. Third-party login runs from authorize through the ShareSDK callbacks, which post
 * numbered messages to handleMessage, which then sends a JSON_THIRD_LOGIN request. Both requests
 * answer through onSuccess or onError, which dismiss the shared loading dialog.
 */
package com.example.wisekindergarten.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.ParentMainFragmentActivity;
import com.example.wisekindergarten.activity.TeacherMainFragmentActivity;
import com.example.wisekindergarten.activity.VisitorMainFragmentActivity;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.application.ICApplication;
import com.example.wisekindergarten.util.Md5Util;
import com.example.wisekindergarten.util.NetworkUtil;
import com.example.wisekindergarten.util.PreferenceHelper;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.ThirdLoginParams;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.StringPairHolder;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.LoginResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements Handler.Callback, View.OnClickListener,
		PlatformActionListener, ResultCallback {
	
	/**
	 * Set true when the WeChat or QQ radio starts authorization and false when the login button is
	 * clicked; onSuccess reads it to decide whether to save the account and digest.
	 */
	private boolean thirdPartyLogin = false;
	private TextView forgetPwdView;
	private Button loginButton;
	private TextView registerView;
	private EditText accountEdit;
	private EditText passwordEdit;
	/**
	 * The digest of the password last sent, which is what is saved for auto-login.
	 */
	private String passwordDigest;
	
	private RadioButton wechatRadio;
	private RadioButton qqRadio;

	/**
	 * Shown after each request is sent and dismissed by whichever of onSuccess or onError answers
	 * it.
	 */
	private LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化微信和qq的sdk
		ShareSDK.initSDK(this);
		
		// 设置无标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The window feature request just above must come before setContentView, since Android
		// rejects window features once content is set.
		setContentView(R.layout.activity_login);
		accountEdit = (EditText) findViewById(R.id.et_login_account);
		passwordEdit = (EditText) findViewById(R.id.et_login_password);
		
		forgetPwdView = (TextView) findViewById(R.id.tv_forgetpwd);
		forgetPwdView.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);
		registerView = (TextView) findViewById(R.id.tv_register_account);
		registerView.setOnClickListener(this);
		wechatRadio = (RadioButton) findViewById(R.id.rb_weichat);
		wechatRadio.setOnClickListener(this);
		qqRadio = (RadioButton) findViewById(R.id.rb_qq);
		qqRadio.setOnClickListener(this);

		loadingDialog = new LoadingDialogBuilder(this).build();
		
		// 登录之前先检查上次是否退出登录
		boolean isQuitLogin = getIntent().getBooleanExtra("quit", false);
		// When the quit extra is true the fields are cleared and no auto-login happens; otherwise
		// saved credentials are loaded and used only if both account and password are present.
		if (!isQuitLogin) {
			String account = PreferenceHelper.getInstance(this).getString(
					PreferenceHelper.KEY_ACCOUNT, "");
			String password = PreferenceHelper.getInstance(this).getString(
					PreferenceHelper.KEY_PASSWORD, "");

			if (!StringUtils2.isEmpty(account)
					&& !StringUtils2.isEmpty(password)) {
				accountEdit.setText(account);
				passwordEdit.setText(password);
				// Keeping the stored digest here lets onClick recognise the field text as already
				// hashed and send it unchanged; performClick runs onClick at once, so auto-login
				// starts before onCreate returns.
				passwordDigest = password;
				loginButton.performClick();
			}
		} else {
			accountEdit.setText("");
			passwordEdit.setText("");
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onDestroy() {
		// Pairs with initSDK in onCreate.
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPanelClosed(int featureId, Menu menu) {
		super.onPanelClosed(featureId, menu);
	}

	@Override
	public boolean handleMessage(Message msg) {
		 
		// Codes come from the ShareSDK callbacks and sendThirdPartyResult: 2 is success with the
		// platform name in obj, 3 cancelled, 4 failed, 5 user info received.
		switch (msg.what) {
		case 2:
			getString(R.string.third_party_success, msg.obj);
			System.out.println("---------------");
			new ThirdLoginParams();
			String platformName = msg.obj.toString();
			String openId;
			// The platform name picks the openId value; any name other than QQ or QZone, such as
			// Wechat, takes the else branch.
			if(platformName.equalsIgnoreCase("QQ") || platformName.equalsIgnoreCase("QZone")) {
				openId = "qqdenglu";
			}else {
				openId = "wechat"; 
			}
			// sendThirdPartyResult set this to the platform's user id before posting the message,
			// so it is already filled when code 2 arrives.
			String appCode = thirdPartyAppCode;
			UserSessionHolder.getInstance().getUserData();
			HashMap<String, Object> request = new HashMap<String, Object>();
			request.put("appCode", appCode);
			request.put("openId", openId);
			new AppRequest(this, AppApi.Action.JSON_THIRD_LOGIN, request, this).send();
			loadingDialog.show();

			break;
		case 3:
			Toast.makeText(this, R.string.third_party_cancel, Toast.LENGTH_SHORT).show();
			System.out.println("-------MSG_AUTH_CANCEL--------");
			break;
		case 4:
			Toast.makeText(this, R.string.third_party_fail, Toast.LENGTH_SHORT).show();
			System.out.println("-------MSG_AUTH_ERROR--------");
			break;
		case 5:
			Toast.makeText(this, R.string.third_party_auth_success, Toast.LENGTH_SHORT).show();
			System.out.println("--------MSG_AUTH_COMPLETE-------");
			break;
		}
		return false;
	}

	/** 授权成功的回调 */
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		// Only the user-info action, which showUser in authorize requests, leads on to the server
		// login; every action is still logged below.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(5, this);
			sendThirdPartyResult(platform.getName(),  platform.getDb().getUserId());
		}
		System.out.println(res);
		System.out.println("------User Name ---------" + platform.getDb().getUserName());
		System.out.println("------User ID ---------" + platform.getDb().getUserId());
	}

	/** 授权失败的回调 */
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// Error, like cancel below, only raises a toast through handleMessage, and only for the
		// user-info action.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(4, this);
		}
		t.printStackTrace();
	}

	/** 授权取消的回调 */
	@Override
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(3, this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_forgetpwd://忘记密码
			Intent forgetIntent = new Intent();
			forgetIntent.setClass(this, ForgetPwdActivity.class);
			this.startActivity(forgetIntent);
			break;
		case R.id.btn_login://登录
			thirdPartyLogin = false;
			// An empty network type from NetworkUtil is treated as no connection, and no request
			// is sent.
			if (TextUtils.isEmpty(NetworkUtil.getNetworkType(this))) {
				ToastUtil.showToast(this, "当前网络不可用，请检测网络");
			} else {
				String account = accountEdit.getText().toString().trim();
				if (StringUtils2.isEmpty(account)) {
					ToastUtil.showToast(this, "账号不能为空,请重新输入");
					return;
				}
				String password = passwordEdit.getText().toString().trim();
				if (StringUtils2.isEmpty(password)) {
					ToastUtil.showToast(this, "密码不能为空,请重新输入");
					return;
				}
				// Length is checked on the trimmed, unhashed field text.
				if (password.length() < 8) {
					ToastUtil.showToast(this, "密码不能小于8位,请重新输入");
					return;
				}

				// The saved digest that auto-login puts in the field goes out as it is.
				if (!password.equals(passwordDigest)) {
					// Typed text such as abcdefgh differs from passwordDigest and is hashed; on
					// auto-login the field holds the saved digest, matches it, and is sent without
					// a second hash.
					password = Md5Util.md5(password);
				}
				// Kept so onSuccess saves exactly the value that was sent.
				passwordDigest = password;


				StringPairHolder loginName = new StringPairHolder();
				loginName.first = account;
				loginName.second = password;

				String appCode = "YOUR_APP_CODE";
				HashMap<String, Object> request = new HashMap<String, Object>();
				request.put("appCode", appCode);
				request.put("name", loginName.first);
				request.put("password", loginName.second);

				new AppRequest(this, AppApi.Action.JSON_LOGIN, request, this)
						.send();
				loadingDialog.show();
			}
			break;
		case R.id.tv_register_account://注册新用户
			Intent registerIntent = new Intent();
			registerIntent.setClass(this, RegisterActivity.class);
			this.startActivity(registerIntent);
			break;
		case R.id.rb_weichat:
			thirdPartyLogin = true;
			authorize(ShareSDK.getPlatform(this, Wechat.NAME));
			break;
		case R.id.rb_qq:
			thirdPartyLogin = true;
			authorize(ShareSDK.getPlatform(this, QZone.NAME));
			break;
		}
	}
	
	/**
	 * Platform user id for the pending third-party login, written by sendThirdPartyResult and read
	 * by handleMessage.
	 */
	private String thirdPartyAppCode;
	/** 微信和QQ授权 */
	private void authorize(Platform plat) {
		if (plat == null) {
			return;
		}
		// A still-valid earlier authorization with a known user id skips the ShareSDK screen and
		// goes straight to the server login.
		if(plat.isAuthValid()) {
			String userId = plat.getDb().getUserId();
			if (userId != null) {
				UIHandler.sendEmptyMessage(1, this);
				sendThirdPartyResult(plat.getName(), userId);
				return;
			}
		}
		// The listener must be set before showUser so that onComplete, onError or onCancel in this
		// activity receive the result.
		plat.setPlatformActionListener(this);
		// true不使用SSO授权，false使用SSO授权
		plat.SSOSetting(true);
		// 获取用户资料
		plat.showUser(null);
	}
	
	private void sendThirdPartyResult(String appName, String appCode) {
		Message msg = new Message();
		msg.what = 2;
		msg.obj = appName;
		// Stored before posting so handleMessage finds it when it handles code 2.
		thirdPartyAppCode = appCode;
		UIHandler.sendMessage(msg, this);
	}


	@Override
	public void onSuccess(AppApi.Action act, Object realData) {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		
		// 登录
		if (act == AppApi.Action.JSON_LOGIN
				|| act == AppApi.Action.JSON_THIRD_LOGIN) {
			if (realData instanceof LoginResult) {
				LoginResult userInfo = (LoginResult) realData;

				// Only password logins save credentials, and the saved password is the digest,
				// which is what auto-login later feeds back into the field.
				if (!thirdPartyLogin) {
					// 保存用户名和密码摘要
					String name = accountEdit.getText().toString().trim();

					PreferenceHelper.getInstance(this).putString(
							PreferenceHelper.KEY_ACCOUNT, name);
					PreferenceHelper.getInstance(this).putString(
							PreferenceHelper.KEY_PASSWORD, passwordDigest);
				}
				//用户
				UserData data = userInfo.getData();
				//用户名字
				String names = data.getName();
				//用户昵称
				String nickname = data.getNickname();
				//电话号码
				String moblie = data.getMobile();
				// An empty name or nickname falls back to the mobile number.
				if (StringUtils2.isEmpty(names)) 
				{
					data.setName(moblie);
				}
				if (StringUtils2.isEmpty(nickname)) 
				{
					data.setNickname(moblie);
				}
				String uname = data.getUsername();
				// When mobile is empty the name becomes the username, even over a non-empty name;
				// for example name empty, mobile empty and username u1 give the name u1.
				if (StringUtils2.isEmpty(moblie)) {
					data.setName(uname);
				}
							
				
				// The patched user data goes into the shared session holder before the next screen
				// starts.
				UserSessionHolder.getInstance().setUserData(data);
				
				Intent intent = new Intent();
				//判断用户类型  16是家长,4是老师，0是游客
				int userType = data.getUserType();
				// Types 4, 16 and 0 open the teacher, parent and visitor screens; any other type
				// shows a toast and stays on this screen, though for password logins the
				// credentials above were already saved.
				if (userType == 4) {
					intent.setClass(this, TeacherMainFragmentActivity.class);
				}
				else if (userType == 16)
				{
					intent.setClass(this, ParentMainFragmentActivity.class);
				}
				else if (userType == 0)
				{
					intent.setClass(this, VisitorMainFragmentActivity.class);
				}
				else 
				{
					Toast.makeText(this, "请输入合法的用户名和密码", Toast.LENGTH_SHORT).show();
					return;
				
				}
				startActivity(intent);
				ICApplication.getInstance().addActivity(this);
			}
		}
	}

	@Override
	public void onError(AppApi.Action act, Object realData) {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		// Only a ResponseErrorMessage yields a toast; other error data shows nothing once the
		// dialog closes.
		if (realData instanceof ResponseErrorMessage) {
			ToastUtil.showToast(this, ((ResponseErrorMessage) realData).getMessage());
		}
	}

}
