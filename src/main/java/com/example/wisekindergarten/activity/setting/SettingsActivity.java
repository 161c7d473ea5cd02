/*
 * Settings screen with links to the function-introduction and about pages, plus logout. logout is
 * static and package-visible, so ParentCenterActivity runs the same sequence with itself as the
 * activity. The sequence removes the stored account and password, starts LoginActivity with
 * CLEAR_TOP and a quit flag, then finishes the caller.
 */
package com.example.wisekindergarten.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.activity.login.LoginActivity;
import com.example.wisekindergarten.util.PreferenceHelper;

public class SettingsActivity extends BaseActivity implements OnClickListener
{
	private RelativeLayout functionLayout;
	private RelativeLayout aboutLayout;
	private Button logoutButton;

	@Override
	protected void initTitleBar()
	{
		super.initTitleBar();
	}

	@Override
	public void onClick(View view)
	{
		switch(view.getId()) {
		case R.id.title_leftImageView:
			finish();
			break;
		case R.id.rl_function_intro:
			Intent introIntent = new Intent();
			introIntent.setClass(this, FunctionIntroduceActivity.class);
			startActivity(introIntent);
			break;
		case R.id.rl_about_us:
			Intent aboutIntent = new Intent();
			aboutIntent.setClass(this, AboutUsActivity.class);
			startActivity(aboutIntent);
			break;
		case R.id.bt_log_out:
			logout(this);
			break;
		}
	}

	/** Logs out to the login screen; the parent center's log-out row does the same. */
	static void logout(Activity activity)
	{
		Intent quitIntent = new Intent();
		quitIntent.setClass(activity, LoginActivity.class);
		quitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The boolean extra quit=true marks this as a logout; the password-change flow opens
		// LoginActivity without it.
		quitIntent.putExtra("quit", true);

		//退出登录清除保存的登录信息
		PreferenceHelper.getInstance(activity).remove(PreferenceHelper.KEY_ACCOUNT);
		PreferenceHelper.getInstance(activity).remove(PreferenceHelper.KEY_PASSWORD);

		activity.startActivity(quitIntent);
		// It finishes the activity passed in, so a call from ParentCenterActivity closes that
		// screen rather than this one.
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		initTitleBar();
		mLeftImg.setOnClickListener(this);
		// The title reuses the tool_bar_modify string, which is also the label under
		// ParentCenterActivity's settings button.
		mMidView.setText(R.string.tool_bar_modify);

		functionLayout = (RelativeLayout) findViewById(R.id.rl_function_intro);
		functionLayout.setOnClickListener(this);

		aboutLayout = (RelativeLayout) findViewById(R.id.rl_about_us);
		aboutLayout.setOnClickListener(this);

		logoutButton = (Button) findViewById(R.id.bt_log_out);
		logoutButton.setOnClickListener(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
}
