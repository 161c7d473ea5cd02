/*
 * Prints the app's start-up path for a reader. It starts the backend and launches LaucherActivity,
 * then follows each started screen and prints its class name and texts until it reaches a
 * LoginActivity that is not finishing. On WecomeActivity it moves the pager to index 2 and taps
 * the enter button so the flow continues. It fills the login fields from the account and password
 * properties (default teacher and teacher123), taps login and prints the screen that follows. It
 * asserts nothing beyond what App.follow checks.
 */
package com.example.wisekindergarten;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.example.wisekindergarten.activity.login.LaucherActivity;
import com.example.wisekindergarten.activity.login.LoginActivity;
import com.example.wisekindergarten.activity.login.WecomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, in its host: the stand-in backend starts, LaucherActivity launches, and each
 * screen it leads to is followed and printed with its texts; login uses the account given as
 * -Daccount=... -Dpassword=... (README names the command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void run() {
		System.out.println("stand-in backend on " + Backend.start().address());
		Activity screen = App.start(LaucherActivity.class);
		print(screen);
		// A finishing LoginActivity is passed over; the loop ends only at one that stays.
		while (!(screen instanceof LoginActivity) || screen.isFinishing()) {
			if (screen instanceof WecomeActivity) {
				((ViewPager) screen.findViewById(R.id.wecome_vp)).setCurrentItem(2);
				screen.findViewById(R.id.btn_wecome_enter).performClick();
			}
			// Fails the test if the current screen starts nothing.
			screen = App.follow(screen);
			print(screen);
		}
		((EditText) screen.findViewById(R.id.et_login_account)).setText(System.getProperty("account", "teacher"));
		((EditText) screen.findViewById(R.id.et_login_password)).setText(System.getProperty("password", "teacher123"));
		screen.findViewById(R.id.btn_login).performClick();
		print(App.follow(screen));
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		// print, not println, because texts already ends each line with a newline.
		System.out.print(App.texts(screen));
	}
}
