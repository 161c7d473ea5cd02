/*
 * Keeps ImageBrowseActivity's page counter in step with the ViewPager; only page selection does
 * anything.
 */
package com.example.wisekindergarten.activity.image;

import android.support.v4.view.ViewPager;

final class PagerPageListener
  implements ViewPager.OnPageChangeListener
{
  final ImageBrowseActivity activity;

	PagerPageListener(ImageBrowseActivity activity) {
		this.activity=activity;
	}
  @Override
  public final void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public final void onPageSelected(int position)
  {
    // Position is zero-based, so selecting the second of 5 images shows "2/5".
    this.activity.indexText.setText(new StringBuilder(String.valueOf(position + 1)).append("/").append(this.activity.imagePaths.size()).toString());
  }
}
