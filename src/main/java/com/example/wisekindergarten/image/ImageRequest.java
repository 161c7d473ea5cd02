/*
 * Carries one image load: the file path, the requested size and the callback to notify. Equality
 * depends only on the path, so ImageLoader's pending-list remove and running-list contains treat
 * two requests for the same path as one, whatever their size or callback.
 */
package com.example.wisekindergarten.image;

import android.graphics.Point;

/**
 * 图片请求
 */
public final class ImageRequest {
	private String mPath = "";			// 图片地址
	private Point mSize = null;			// 图片大小
	private BitmapCallback mCallback = null;// 图片加载完成后的回调方法
	
	public ImageRequest(String path, Point size, BitmapCallback callback) {
		super();
		this.mPath = path;
		this.mSize = size;
		this.mCallback = callback;
	}
	
	public final String getPath() {
		return mPath;
	}
	public final Point getSize() {
		return mSize;
	}
	public final BitmapCallback getCallback() {
		return mCallback;
	}
	
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(this.getClass() == obj.getClass())) {
			return false;
		}
		ImageRequest that = (ImageRequest)obj;
		// Size and callback play no part in the comparison.
		return this.mPath.equals(that.mPath);
	}

	@Override
	public final String toString() {
		return "ImageRequest [mPath=" + mPath + ", mSize=" + mSize; 
	}
}
