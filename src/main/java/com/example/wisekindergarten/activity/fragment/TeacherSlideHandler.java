/*
 * Auto-advances the teacher home banner on message 5. It reaches the fragment through the weakly
 * held activity's homeFragment field, increments tickCount and moves the pager one page forward,
 * wrapping after the last image. Messages that arrive after the activity has been collected are
 * ignored.
 */
package com.example.wisekindergarten.activity.fragment;

import android.os.Handler;
import android.os.Message;

import com.example.wisekindergarten.activity.TeacherMainFragmentActivity;

import java.lang.ref.WeakReference;

/**
 * 轮播图Handler
 *
 */
public final class TeacherSlideHandler extends Handler {
	private WeakReference<TeacherMainFragmentActivity> activityRef;
	public TeacherSlideHandler(TeacherMainFragmentActivity activity) {
		super();
		this.activityRef = new WeakReference<TeacherMainFragmentActivity>(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 5:
			TeacherMainFragmentActivity activity = activityRef.get();
			if (activity != null) {
				// Incremented even when the pager is missing; the page listener later overwrites
				// it with the selected position.
				activity.homeFragment.tickCount++;
				if (activity.homeFragment.viewPager != null && activity.homeFragment.imageUrls.size() > 0) {
					int position = 0;
					int currentPageIndex = activity.homeFragment.viewPager.getCurrentItem();// 获取当前页面
					// With 5 images, page 4 goes to 0 and page 1 goes to 2. The smooth scroll then
					// settles, and TeacherPageChangeListener schedules the next tick.
					if (currentPageIndex == activity.homeFragment.imageUrls.size() - 1) {
						position = 0;
					} else {
						position = currentPageIndex + 1;
					}

					activity.homeFragment.viewPager.setCurrentItem(position);
				} else {
					// With no pager or no images, pending ticks are removed, so auto-play stops
					// until something posts message 5 again.
					activity.homeFragment.handler.removeMessages(5);
				}
			}

			break;
		default:
			break;
		}
	}
}
