/*
 * Keeps the parent home banner's dots and auto-play in step with its ViewPager. Each page
 * selection moves the highlighted dot. Scroll state changes stop, start or re-arm the delayed
 * message 5 that the fragment's autoScrollHandler uses to advance pages. It reads and writes the
 * fragment's autoPlaying, currentPage, viewPager, dotViews and photoUrls.
 */
package com.example.wisekindergarten.activity.fragment;

import android.support.v4.view.ViewPager;

import com.example.wisekindergarten.R;

final class ParentPageChangeListener implements ViewPager.OnPageChangeListener {
	final ParentHomeFragment fragment;
	/**
	 * Last selected position, kept so onPageSelected can switch that dot off on the next
	 * selection.
	 */
	private int currentPage;

	private ParentPageChangeListener(ParentHomeFragment fragment) {
		this.fragment = fragment;
		this.currentPage = 0;
	}

	ParentPageChangeListener(ParentHomeFragment fragment, byte unused) {
		this(fragment);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		if (state == 0) { // 空闲状态
			// autoPlaying is set true on settling and false on drag start, so this wrap runs only
			// when a drag reaches idle without settling. Idle at the last page jumps to page 0,
			// and idle at page 0 jumps to the last page, both without animation; each schedules
			// the next tick in 5000 ms.
			if (fragment.viewPager.getCurrentItem() == fragment.viewPager.getAdapter().getCount() - 1 && !fragment.autoPlaying) {

				fragment.viewPager.setCurrentItem(0, false);
				fragment.autoScrollHandler.sendEmptyMessageDelayed(5, 5000L);
			} else if (fragment.viewPager.getCurrentItem() == 0 && !fragment.autoPlaying) {

				fragment.viewPager.setCurrentItem(fragment.viewPager.getAdapter().getCount() - 1, false);
				fragment.autoScrollHandler.sendEmptyMessageDelayed(5, 5000L);
			}
		} else if (state == 1) { // 拖动状态
			// A user drag cancels any pending auto-advance.
			fragment.autoPlaying = false;
			fragment.autoScrollHandler.removeMessages(5);

		} else if (state == 2) { // 设置状态
			fragment.autoPlaying = true;
			fragment.autoScrollHandler.sendEmptyMessageDelayed(5, 5000L);

		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {
		fragment.currentPage = position;

		// Indexes are taken modulo the photo count so any position maps to a dot; with 5 photos,
		// position 7 lights dot 2.
		fragment.dotViews[currentPage % fragment.photoUrls.size()].setBackgroundResource(R.drawable.point_normal);
		fragment.dotViews[position % fragment.photoUrls.size()].setBackgroundResource(R.drawable.point_focus);
		currentPage = position;
	}

}
