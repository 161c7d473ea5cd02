/*
 * Robolectric tests of the app's launch path: the welcome pages on a first launch, login into each
 * account's home, automatic login from a saved account, and the login form's error messages. Each
 * test starts the Backend first. The static helpers build on one another, from loginScreen to
 * login to tile, so that TaskTest can reach any home tile from a fresh launch.
 */
package com.example.wisekindergarten.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.example.wisekindergarten.App;
import com.example.wisekindergarten.Backend;
import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.login.LaucherActivity;
import com.example.wisekindergarten.activity.login.LoginActivity;
import com.example.wisekindergarten.activity.login.WecomeActivity;
import com.example.wisekindergarten.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void startBackend() {
		Backend.start();
	}

	/** The login screen, reached from the app's start by a user who has seen the welcome pages and saved no account. */
	static Activity loginScreen() {
		PreferenceHelper preferences = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
		// Marking the welcome pages as seen makes the launcher skip the pager.
		preferences.putBoolean(PreferenceHelper.KEY_WELCOME_SHOWN, true);
		// Removing the saved account stops the automatic login that theSavedAccountLogsInByItself
		// checks, so the launch ends on the login form.
		preferences.remove(PreferenceHelper.KEY_ACCOUNT);
		return App.follow(App.start(LaucherActivity.class));
	}

	/** Logs in from the app's start (see loginScreen). */
	static Activity login(String name, String password) {
		Activity login = loginScreen();
		((EditText) login.findViewById(R.id.et_login_account)).setText(name);
		((EditText) login.findViewById(R.id.et_login_password)).setText(password);
		// The login screen itself is returned, not the home it opens, so callers pass it to
		// App.follow and tests of failed logins can keep using the form.
		login.findViewById(R.id.btn_login).performClick();
		return login;
	}

	/** From the app's start to the screen behind the home's tile. */
	static Activity tile(String name, String password, int tile) {
		// tile is the view id of the home's tile to tap, for example R.id.iv_teacher_task.
		return App.open(App.follow(login(name, password)), tile);
	}

	@Test
	public void firstLaunchShowsTheWelcomePagesThenLogin() {
		Activity welcome = App.follow(App.start(LaucherActivity.class));
		assertTrue(welcome instanceof WecomeActivity);
		ViewPager pages = welcome.findViewById(R.id.wecome_vp);
		// The pager holds three pages, and the enter button is tapped with the last one (index 2)
		// showing.
		assertEquals(3, pages.getAdapter().getCount());
		pages.setCurrentItem(2);
		welcome.findViewById(R.id.btn_wecome_enter).performClick();
		assertTrue(App.follow(welcome) instanceof LoginActivity);

		// The welcome flag stays saved after the first pass, so a second launch goes straight to
		// login.
		assertTrue(App.follow(App.start(LaucherActivity.class)) instanceof LoginActivity);
	}

	@Test
	public void eachAccountOpensItsHome() {
		Activity teacherHome = App.follow(login("teacher", "teacher123"));
		assertTrue(teacherHome instanceof TeacherMainFragmentActivity);
		String texts = App.texts(teacherHome);
		assertTrue(texts, texts.contains("阳光幼儿园") && texts.contains("王老师") && texts.contains("大一班"));

		assertTrue(App.follow(login("parent1", "parent123")) instanceof ParentMainFragmentActivity);

		Activity visitorHome = App.follow(login("visitor", "visitor123"));
		// The visitor home fills in its content later, so the test waits for a known item before
		// checking the role label.
		Backend.waitFor(() -> App.texts(visitorHome).contains("孩子不爱吃蔬菜怎么办？"));
		assertTrue(App.texts(visitorHome).contains("访客"));
	}

	@Test
	public void theSavedAccountLogsInByItself() {
		App.follow(login("parent2", "parent234"));
		// The saved password must not be stored as the plain text that was typed.
		assertNotEquals("parent234", PreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
				.getString(PreferenceHelper.KEY_PASSWORD, ""));
		Activity login = App.follow(App.start(LaucherActivity.class));
		// Following the login screen once more reaches the parent home without any typing, because
		// the saved account logs in.
		assertTrue(App.follow(login) instanceof ParentMainFragmentActivity);
	}

	@Test
	public void loginMistakesShowTheirMessageAndStay() {
		Activity login = login("", "teacher123");
		// The empty account is rejected before the password is checked.
		assertEquals("账号不能为空,请重新输入", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.et_login_account)).setText("teacher");
		((EditText) login.findViewById(R.id.et_login_password)).setText("short");
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("密码不能小于8位,请重新输入", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.et_login_password)).setText("wrongpassword");
		login.findViewById(R.id.btn_login).performClick();
		// The wrong-password message comes only after a round trip to the backend, so the test
		// waits for that toast.
		Backend.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		// No screen was started, so a failed login leaves the user on the form.
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}
}
