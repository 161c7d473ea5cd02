/*
 * Tests account flows against the stub backend: register, refused input, reset, third-party login,
 * password change, settings and logout. fill types into an EditText. clickFor clicks and waits
 * until the wanted toast is the latest one. fillWithCode requests an SMS code and reads it back
 * with SMSSDK.getLastCode. register and logIn chain screens with App.follow. The backend lives for
 * the whole run, so tests that create an account use a fresh random phone.
 */
package com.example.wisekindergarten.activity;

import static com.example.wisekindergarten.App.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.SMSSDK;

import com.example.wisekindergarten.App;
import com.example.wisekindergarten.Backend;
import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.login.LaucherActivity;
import com.example.wisekindergarten.activity.login.LoginActivity;
import com.example.wisekindergarten.activity.login.RegisterServiceActivity;
import com.example.wisekindergarten.activity.setting.ModifyPwdActivity;
import com.example.wisekindergarten.logic.UserSessionHolder;

import java.time.Duration;

import java.util.concurrent.ThreadLocalRandom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register, reset password, third-party login, change password, settings and logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void startBackend() {
		Backend.start();
		// Drops SMS event handlers that earlier screens registered, so they do not also react
		// during this test.
		SMSSDK.unregisterAllEventHandler();
	}

	static String newPhone() {
		// "139" plus eight zero-padded digits; for example, a draw of 12345 gives "13900012345".
		return String.format("139%08d", ThreadLocalRandom.current().nextInt(100000000));
	}

	static void fill(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static void clickFor(Activity screen, int id, String toast) {
		clickFor(screen.findViewById(id), toast);
	}

	/** Clicks and waits for the toast. */
	static void clickFor(View view, String toast) {
		// Reset first, so a toast left by an earlier step cannot satisfy the wait.
		ShadowToast.reset();
		view.performClick();
		// Only the latest toast is compared, so another toast shown after the wanted one makes the
		// wait time out and the assert fail.
		Backend.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/** Asks for the phone's SMS code and enters it, the password and its confirmation. */
	static void fillWithCode(Activity screen, int[] ids, String phone, String password) {
		// The ids are used in array order: phone, code, get-code button, password, confirmation.
		// The sixth id, submit, is not used here.
		fill(screen, ids[0], phone);
		clickFor(screen, ids[2], "短信验证码已发送");
		// Read only after the send toast appears, when the code for this phone has been issued.
		fill(screen, ids[1], SMSSDK.getLastCode(phone));
		fill(screen, ids[3], password);
		fill(screen, ids[4], password);
	}

	/**
	 * Both arrays keep the same positions, because fillWithCode reads them by index 0 to 4.
	 */
	static final int[] REGISTER = { R.id.et_register_phonenum, R.id.et_register_code, R.id.btn_getcode,
			R.id.et_register_inputpwd, R.id.et_register_emsurepwd, R.id.btn_register_submit };
	static final int[] RESET = { R.id.et_phone_num, R.id.et_very_code, R.id.get_very_code, R.id.et_pwd,
			R.id.confirm_pwd, R.id.btn_confirm };

	/** Registers a new account from the login screen; returns the login screen it goes back to. */
	static Activity register(String phone, String password) {
		// Starts from a fresh login screen and taps its register link.
		Activity register = open(StartTest.loginScreen(), R.id.tv_register_account);
		fillWithCode(register, REGISTER, phone, password);
		clickFor(register, R.id.btn_register_submit, "注册成功");
		// A successful submit must start a login screen, which the assert below requires.
		Activity login = App.follow(register);
		assertTrue(login instanceof LoginActivity);
		return login;
	}

	static Activity logIn(Activity login, String name, String password) {
		fill(login, R.id.et_login_account, name);
		fill(login, R.id.et_login_password, password);
		login.findViewById(R.id.btn_login).performClick();
		return App.follow(login);
	}

	/** A login screen that stays: its fields are empty, it started nothing. */
	static void staysOnLogin(Activity login) {
		assertTrue(login instanceof LoginActivity);
		assertEquals("", ((EditText) login.findViewById(R.id.et_login_account)).getText().toString());
		// Idle first, so a start posted after the screen appeared is caught by the null check.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void registerWithAnSmsCodeThenTheNewAccountLogsIn() {
		String phone = newPhone();
		Activity register = open(StartTest.loginScreen(), R.id.tv_register_account);
		fill(register, R.id.et_register_phonenum, phone);
		Button getCode = register.findViewById(R.id.btn_getcode);
		getCode.performClick();
		// The button disables at once and counts down once a second. After one second it reads 59;
		// 61 more seconds take it past zero and it is enabled again.
		assertFalse(getCode.isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("获取验证码59", getCode.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(getCode.isEnabled());

		fill(register, R.id.et_register_code, SMSSDK.getLastCode(phone));
		fill(register, R.id.et_register_inputpwd, "newpass123");
		fill(register, R.id.et_register_emsurepwd, "newpass123");
		clickFor(register, R.id.btn_register_submit, "注册成功");
		// A freshly registered account opens the visitor home.
		Activity home = logIn(App.follow(register), phone, "newpass123");
		assertTrue(home instanceof VisitorMainFragmentActivity);

		// A second register screen is opened only to reach its agreement link.
		Activity agreement = open(open(StartTest.loginScreen(), R.id.tv_register_account), R.id.tv_service_agreement);
		assertTrue(agreement instanceof RegisterServiceActivity);
		assertEquals("file:///android_asset/html/RegisterContent.html",
				shadowOf((WebView) agreement.findViewById(R.id.wv_agreement_content)).getLastLoadedUrl());
	}

	@Test
	public void registerMistakesAreRefused() {
		Activity register = open(StartTest.loginScreen(), R.id.tv_register_account);
		// Five digits fail the phone pattern, so no code is sent.
		fill(register, R.id.et_register_phonenum, "12345");
		clickFor(register, R.id.btn_getcode, "手机号格式不正确,请输入正确的手机号");
		// 13800000002 is an already registered phone, which the last refusal below depends on.
		fillWithCode(register, REGISTER, "13800000002", "short");
		// Each submit shows one refusal, in the order length, match, empty code, wrong code,
		// registered phone. Each step fixes only the field just refused.
		clickFor(register, R.id.btn_register_submit, "密码不能小于8位,请重新输入");
		fill(register, R.id.et_register_inputpwd, "parent1234");
		fill(register, R.id.et_register_emsurepwd, "parent1235");
		clickFor(register, R.id.btn_register_submit, "密码和确认密码不一致,请重新输入");
		fill(register, R.id.et_register_emsurepwd, "parent1234");
		// Saved before the field is cleared, so the real code can be entered again for the last
		// step.
		String code = SMSSDK.getLastCode("13800000002");
		fill(register, R.id.et_register_code, "");
		clickFor(register, R.id.btn_register_submit, "短信验证码不能为空,请输入短信验证码");
		// A value sure to differ from the real code: 1001 if the code is 1000, otherwise 1000.
		fill(register, R.id.et_register_code, code.equals("1000") ? "1001" : "1000");
		clickFor(register, R.id.btn_register_submit, "验证码错误");
		fill(register, R.id.et_register_code, code);
		clickFor(register, R.id.btn_register_submit, "该手机号已注册");
		// None of the refusals left the register screen.
		assertNull(shadowOf(register).getNextStartedActivity());
	}

	@Test
	public void resetPasswordWithAnSmsCode() {
		String phone = newPhone();
		// register returns the login screen, whose forget link opens the reset screen.
		Activity forget = open(register(phone, "oldpass123"), R.id.tv_forgetpwd);
		fillWithCode(forget, RESET, phone, "newpass456");
		clickFor(forget, R.id.btn_confirm, "重置密码成功");
		Activity login = App.follow(forget);
		assertTrue(logIn(login, phone, "newpass456") instanceof VisitorMainFragmentActivity);

		// The old password must now be refused.
		login = StartTest.login(phone, "oldpass123");
		Backend.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void thirdPartyLoginOpensTheLinkedAccountsHome() {
		// The stub platform user wx_10001 maps to the parent account with userid 2001.
		ShareSDK.setPlatformUser(Wechat.NAME, "wx_10001", "微信用户");
		assertTrue(open(StartTest.loginScreen(), R.id.rb_weichat) instanceof ParentMainFragmentActivity);
		assertEquals(2001, UserSessionHolder.getInstance().getUserData().getUserid());

		ShareSDK.setPlatformUser(QZone.NAME, "qq_10001", "QQ用户");
		// qq_10001 is linked to the teacher account.
		assertTrue(open(StartTest.loginScreen(), R.id.rb_qq) instanceof TeacherMainFragmentActivity);

		ShareSDK.setPlatformUser(QZone.NAME, "qq_unknown", "QQ用户");
		Activity login = StartTest.loginScreen();
		// An unlinked id shows the refusal toast and starts nothing.
		clickFor(login, R.id.rb_qq, "该第三方账号未绑定");
		assertNull(shadowOf(login).getNextStartedActivity());
		// Restores the linked QQ user for tests that run later.
		ShareSDK.setPlatformUser(QZone.NAME, "qq_10001", "QQ用户");
	}

	@Test
	public void changePasswordThenLoginWantsTheNewOne() {
		String phone = newPhone();
		Activity home = logIn(register(phone, "oldpass123"), phone, "oldpass123");
		// The visitor avatar opens the profile screen, whose row opens the password change.
		Activity modify = open(open(home, R.id.visitor_avatar), R.id.change_password_layout);
		fill(modify, R.id.et_old_password, "oldpass123");
		fill(modify, R.id.et_new_password, "newpass789");
		fill(modify, R.id.et_confirm_new_password, "newpass789");
		clickFor(modify, R.id.bt_modify_pwd, "修改密码成功,请重新登录");
		// After a change the app starts a login screen with empty fields.
		staysOnLogin(App.follow(modify));

		assertTrue(logIn(StartTest.loginScreen(), phone, "newpass789") instanceof VisitorMainFragmentActivity);
	}

	@Test
	public void changePasswordMistakesAreRefused() {
		Activity modify = open(StartTest.tile("teacher", "teacher123", R.id.iv_user),
				R.id.change_password_layout);
		assertTrue(modify instanceof ModifyPwdActivity);
		// Refusals come in order: empty old password, short new password, mismatched confirmation,
		// then the wrong old password once the local checks pass.
		clickFor(modify, R.id.bt_modify_pwd, "旧密码不能为空,请重新输入");
		fill(modify, R.id.et_old_password, "wrongpass1");
		fill(modify, R.id.et_new_password, "short");
		clickFor(modify, R.id.bt_modify_pwd, "新密码至少8位字符,请重新输入");
		fill(modify, R.id.et_new_password, "newpass789");
		fill(modify, R.id.et_confirm_new_password, "newpass788");
		clickFor(modify, R.id.bt_modify_pwd, "确认密码和确认新密码不一致,请重新输入");
		fill(modify, R.id.et_confirm_new_password, "newpass789");
		clickFor(modify, R.id.bt_modify_pwd, "原密码错误");
		assertNull(shadowOf(modify).getNextStartedActivity());
	}

	@Test
	public void settingsPagesAndLogout() {
		Activity center = StartTest.tile("teacher", "teacher123", R.id.iv_user);
		// title_rightTextView2 on this screen opens settings.
		Activity settings = open(center, R.id.title_rightTextView2);
		assertEquals("file:///android_asset/html/FunIntroduce.html",
				shadowOf((WebView) open(settings, R.id.rl_function_intro).findViewById(R.id.webView)).getLastLoadedUrl());
		assertEquals("file:///android_asset/html/AboutUs.html",
				shadowOf((WebView) open(settings, R.id.rl_about_us).findViewById(R.id.webView)).getLastLoadedUrl());

		// Logout lands on a login screen that stays.
		staysOnLogin(open(settings, R.id.bt_log_out));
		// After logout a new launch leads to the login screen, not to a home screen.
		staysOnLogin(App.follow(App.start(LaucherActivity.class)));
	}
}
