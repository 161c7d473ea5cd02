/*
 * Runs the parent's main screen, where tab labels switch the fragment shown in R.id.content,
 * except the message tab, which starts ParentChatActivity instead. showTab hides every existing
 * fragment, then adds the chosen one on first use or shows it later, in one transaction, so
 * fragments are created lazily and stay alive while hidden. onAttachFragment refills the fragment
 * fields when the framework reattaches fragments. Two back presses within two seconds finish every
 * tracked activity and end the process.
 */
package com.example.wisekindergarten.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.activity.fragment.ParentContactsFragment;
import com.example.wisekindergarten.activity.fragment.ParentHomeFragment;
import com.example.wisekindergarten.activity.message.ParentChatActivity;
import com.example.wisekindergarten.application.ICApplication;

public class ParentMainFragmentActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView homeTab;
	private TextView chatTab;
	private TextView contactsTab;

	/**
	 * Title bar, visible only while the home tab is active.
	 */
	private View homeBar;

	private FragmentManager fragmentManager;

	/**
	 * Null until first shown or reattached; showTab treats null as the signal to add a new
	 * instance instead of showing one.
	 */
	public ParentHomeFragment homeFragment;
	public ParentContactsFragment contactsFragment;

	/**
	 * Time of the last back press that showed the exit toast; 0 means there was none.
	 */
	private long lastBackPressTime = 0;

	/**
	 * tabType 0 selects home, while 1 and 2 both select contacts; any other value leaves every
	 * fragment hidden but still commits. Example: showTab(2) after home hides homeFragment and the
	 * title bar, marks contactsTab and adds a contacts fragment the first time.
	 */
	private void showTab(int tabType) {
		homeTab.setSelected(false);
		chatTab.setSelected(false);
		contactsTab.setSelected(false);

		FragmentTransaction transaction = fragmentManager.beginTransaction();

		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (contactsFragment != null) {
			transaction.hide(contactsFragment);
		}

		switch (tabType) {
		case 0:
			homeBar.setVisibility(View.VISIBLE);
			homeTab.setSelected(true);
			if (homeFragment == null) {
				homeFragment = new ParentHomeFragment();
				transaction.add(R.id.content, homeFragment);
			} else {
				transaction.show(homeFragment);
			}
			break;
		case 1:
		case 2:
			homeBar.setVisibility(View.GONE);
			contactsTab.setSelected(true);
			if (contactsFragment == null) {
				contactsFragment = new ParentContactsFragment();
				transaction.add(R.id.content, contactsFragment);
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
			// 聊天在单独的界面中打开
			Intent intent = new Intent();
			intent.setClass(ParentMainFragmentActivity.this, ParentChatActivity.class);
			startActivity(intent);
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
		chatTab = (TextView) findViewById(R.id.tab_message);
		contactsTab = (TextView) findViewById(R.id.tab_contacts);
		homeTab.setOnClickListener(this);
		chatTab.setOnClickListener(this);
		contactsTab.setOnClickListener(this);

		homeBar = findViewById(R.id.title_bar_include);

		fragmentManager = getFragmentManager();

		// Starts on home. The fragment is added unless it was restored from saved state.
		showTab(0);

	}

	/**
	 * Fragments restored from saved state are attached during super.onCreate, before showTab(0)
	 * runs, so their references are set here and showTab shows them rather than adding duplicates.
	 */
	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		if (fragment instanceof ParentHomeFragment) {
			homeFragment = (ParentHomeFragment) fragment;
		} else if (fragment instanceof ParentContactsFragment) {
			contactsFragment = (ParentContactsFragment) fragment;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// lastBackPressTime starts at 0, so the first press shows the toast; a second press
			// 1500 ms later exits, while one 2500 ms later shows the toast again and restarts the
			// window.
			if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
				for (Activity activity : ICApplication.getInstance()
						.getActivities()) {
					activity.finish();
				}
				this.finish();
				System.exit(0);
			} else {
				Toast.makeText(ParentMainFragmentActivity.this,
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
