/*
 * Pager adapter that turns a list of image URL strings into swipeable pages. Each page is inflated
 * when the pager asks for it and loaded through Universal Image Loader. It shows a stub drawable
 * while loading, for an empty URI and on failure, and caches images in memory and on disk. The
 * inflated view itself is the page key, so destroyItem removes it and isViewFromObject compares by
 * identity.
 */
package com.example.wisekindergarten.adapter.image;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.wisekindergarten.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class BannerPagerAdapter extends PagerAdapter {
	private Context context;

	/**
	 * 海报对应的连接
	 */
	private List<String> items = new ArrayList<String>();

	public BannerPagerAdapter(Context context) {
		super();
		this.context = context;
	}

	public final void setItems(List<String> items) {
		// Keeps the caller's list by reference, so later changes to that list show up in getCount.
		this.items = items;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		container.removeView((View) object);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		String url = this.items.get(position);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; addView below is what attaches the page to the pager.
		View view = inflater.inflate(R.layout.item_pager_image, null);
		view.setOnClickListener(new BannerClickListener(this));
		ImageView imageView = (ImageView) view.findViewById(R.id.iv);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_stub)
				.showImageForEmptyUri(R.drawable.image_stub)
				.showImageOnFail(R.drawable.image_stub).cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().displayImage(url, imageView, options);
		container.addView(view);
		return view;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
