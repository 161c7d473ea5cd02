/*
 * Runs the teacher's main screen, where three tab labels switch among home, message and contacts
 * fragments inside R.id.content. showTab hides every existing fragment, then adds the chosen one
 * under a fixed tag on first use or shows it afterwards, in a single transaction. onCreate looks
 * fragments up by those tags so instances restored after recreation are reused rather than added
 * again. Two back presses within two seconds finish every tracked activity and end the process.
 */
package com.example.wisekindergarten.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.activity.fragment.TeacherContactsFragment;
import com.example.wisekindergarten.activity.fragment.TeacherHomeFragment;
import com.example.wisekindergarten.activity.fragment.TeacherMessageFragment;
import com.example.wisekindergarten.application.ICApplication;

public class TeacherMainFragmentActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView homeTab;
	private TextView messageTab;
	private TextView contactsTab;

	private View homeBar;

	private FragmentManager fragmentManager;

	/**
	 * Each stays null until first shown or found by tag; null makes showTab add a new instance.
	 */
	public TeacherHomeFragment homeFragment;
	public TeacherMessageFragment messageFragment;
	public TeacherContactsFragment contactsFragment;

	private long lastBackPressTime = 0;

	/**
	 * tabType 0, 1 and 2 pick home, message and contacts; another value hides all fragments and
	 * still commits. Only home keeps the title bar visible.
	 */
	private void showTab(int tabType) {
		homeTab.setSelected(false);
		messageTab.setSelected(false);
		contactsTab.setSelected(false);

		FragmentTransaction transaction = fragmentManager.beginTransaction();

		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (messageFragment != null) {
			transaction.hide(messageFragment);
		}
		if (contactsFragment != null) {
			transaction.hide(contactsFragment);
		}

		switch (tabType) {
		case 0:
			homeBar.setVisibility(View.VISIBLE);
			homeTab.setSelected(true);
			if (homeFragment == null) {
				homeFragment = new TeacherHomeFragment();
				// The tag must match the one looked up in onCreate, or a restored fragment is
				// missed and a second copy added.
				transaction.add(R.id.content, homeFragment, "home");
			} else {
				transaction.show(homeFragment);
			}
			break;
		case 1:
			homeBar.setVisibility(View.GONE);
			messageTab.setSelected(true);
			if (messageFragment == null) {
				messageFragment = new TeacherMessageFragment();
				transaction.add(R.id.content, messageFragment, "message");
			} else {
				transaction.show(messageFragment);
				// Showing the tab again reloads the session list; a newly added fragment gets no
				// such call from here.
				messageFragment.loadSessionList();
			}
			break;
		case 2:
			homeBar.setVisibility(View.GONE);
			contactsTab.setSelected(true);
			if (contactsFragment == null) {
				contactsFragment = new TeacherContactsFragment();
				transaction.add(R.id.content, contactsFragment, "contacts");
			} else {
				transaction.show(contactsFragment);
			}
			break;
		default:
			break;
		}
		transaction.commit();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_home:
			showTab(0);
			break;
		case R.id.tab_message:
			showTab(1);
			break;
		case R.id.tab_contacts:
			showTab(2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		homeTab = (TextView) findViewById(R.id.tab_home);
		messageTab = (TextView) findViewById(R.id.tab_message);
		contactsTab = (TextView) findViewById(R.id.tab_contacts);

		homeTab.setOnClickListener(this);
		messageTab.setOnClickListener(this);
		contactsTab.setOnClickListener(this);

		homeBar = findViewById(R.id.title_bar_include);

		fragmentManager = getFragmentManager();
		// Runs after super.onCreate, so fragments restored from saved state are already
		// registered; on a fresh start all three lookups return null.
		homeFragment = (TeacherHomeFragment) fragmentManager.findFragmentByTag("home");
		messageFragment = (TeacherMessageFragment) fragmentManager.findFragmentByTag("message");
		contactsFragment = (TeacherContactsFragment) fragmentManager.findFragmentByTag("contacts");

		// Starts on home. The fragment is added unless it was restored.
		showTab(0);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first press compares against 0 and so shows the toast; a second press within
			// 2000 ms exits, and a later one restarts the window.
			if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
				for (Activity activity : ICApplication.getInstance()
						.getActivities()) {
					activity.finish();
				}
				this.finish();
				System.exit(0);
			} else {
				Toast.makeText(TeacherMainFragmentActivity.this,
						getString(R.string.double_click_exit), Toast.LENGTH_SHORT)
						.show();
				lastBackPressTime = System.currentTimeMillis();
			}
			isHandled = true;
		} else {
			isHandled = super.onKeyDown(keyCode, event);
		}

		return isHandled;
	}

}
