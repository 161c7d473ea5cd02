/*
 * Shows the first-run welcome as three swipeable pages. The enter button is on the third page, and
 * its WelcomeEnterClickListener moves on from there. Back is swallowed, so that button is the only
 * way out. LaunchRunnable opens this screen while the welcome-shown preference is unset.
 */
package com.example.wisekindergarten.activity.login;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WecomeActivity extends BaseActivity{
	private ViewPager viewPager; //对应的viewPager
	private List<View> pageViews;//view数组
	private View firstPage;
	private View secondPage;
	private View thirdPage;
	private Button enterButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//取消标题头
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.wecome);
		
		viewPager = (ViewPager) findViewById(R.id.wecome_vp);
		
		//初始化View数组
		pageViews = new ArrayList<View>();
		LayoutInflater li = LayoutInflater.from(this); 
		// The pages are inflated with no parent; the pager adapter attaches them when it shows
		// each page.
		firstPage = li.inflate(R.layout.wecome_page1, null);
		secondPage = li.inflate(R.layout.wecome_page2, null);
		thirdPage = li.inflate(R.layout.wecome_page3, null);
		
		
		// The button is looked up on the third page's own view, because that page is not part of
		// the activity's content view until the pager adds it.
		enterButton = (Button) thirdPage.findViewById(R.id.btn_wecome_enter);
		enterButton.setOnClickListener(new WelcomeEnterClickListener(this));
		
		pageViews.add(firstPage);
		pageViews.add(secondPage);
		pageViews.add(thirdPage);
		//初始化ViewPager适配器
		viewPager.setAdapter(new WelcomePagerAdapter(this, pageViews));
		viewPager.setCurrentItem(0);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		// Returning true consumes Back so it cannot leave the welcome pages; all other keys get
		// the default handling.
		if (KeyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(KeyCode, event);
	}
	
}
