/*
 * Pages through a fixed list of ready-made views in a ViewPager. Each position's view is added to
 * the pager when instantiated, removed when destroyed, and returned as its own key, which is why
 * isViewFromObject compares by identity. Saving and restoring state do nothing.
 */
package com.example.wisekindergarten.activity.login;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class WelcomePagerAdapter
    extends PagerAdapter
{

    private List<View> pages;
    
    final WecomeActivity activity;
    
    public WelcomePagerAdapter(WecomeActivity welcomeactivity, List list) {
      super();
        activity = welcomeactivity;
        pages = list;
    }
    
    /**
     * Uses the older View-container overloads, so the container is cast to ViewPager and the page
     * is looked up by its position in the list.
     */
    @Override
    public final void destroyItem(View view, int i, Object obj) {
        ((ViewPager)view).removeView(pages.get(i));
    }
    
    @Override
    public final void finishUpdate(View view) {
    }
    
    @Override
    public final int getCount() {
        return pages.size();
    }
    
    @Override
    public final Object instantiateItem(View view, int i) {
        ((ViewPager)view).addView(pages.get(i), 0);
        // Returning the view itself makes it the key that isViewFromObject matches against.
        return pages.get(i);
    }
    
    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
    
    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classloader) {
    }
    
    @Override
    public final Parcelable saveState() {
        return null;
    }
    
    @Override
    public final void startUpdate(View view) {
    }
}
