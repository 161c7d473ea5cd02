/*
 * Pages a ViewPager over a fixed list of prebuilt views, where page n is the view at index n.
 * instantiateItem adds that view to the pager and returns it as the page key, destroyItem removes
 * it, and isViewFromObject therefore compares identity.
 */
package com.example.wisekindergarten.activity.message;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

/**
 * 控制viwpager
 */
public class ViewPagerAdapter extends PagerAdapter {

	// 界面列表
	private List<View> pageViews;

	/**
	 * The list is kept by reference, and getCount reads its size on every call.
	 */
	public ViewPagerAdapter(List<View> views) {
		pageViews = views;
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView(pageViews.get(position));
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Uses the default, which reports every page as unchanged, so pages are not recreated on
		// notifyDataSetChanged.
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(View view, int position) {
		((ViewPager) view).addView(pageViews.get(position));
		return pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
