/*
 * Shows a loaded bitmap in an ImageView, or the gray placeholder when decoding gave null, but only
 * while the view is still tagged with the same path.
 */
package com.example.wisekindergarten.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.example.wisekindergarten.R;

/**
 * 图片加载完成后ImageView的回调方法
 */
final class ImageViewCallback implements BitmapCallback {
	private final ImageView imageView;
	private final int placeholderResId;

	ImageViewCallback(ImageView imageView) {
		this.imageView = imageView;
		placeholderResId = R.drawable.background_color_gray;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap, String path) {
		// Appending "" turns a null path into "null"; a view rebound to another path by
		// bindImageView carries a different tag, so a late result is dropped.
		if (imageView != null && (path + "").equals(imageView.getTag())) {
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				imageView.setImageResource(placeholderResId);
			}
		}
	}
}
