/*
 * Click listener attached to every banner page view by BannerPagerAdapter, keeping a reference to
 * the adapter that created it.
 */
package com.example.wisekindergarten.adapter.image;

import android.view.View;

final class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter banner;

    BannerClickListener(BannerPagerAdapter bannerPagerAdapter) {
        super();
        this.banner = bannerPagerAdapter;
    }

    @Override
    public final void onClick(View view) {
	}
};
