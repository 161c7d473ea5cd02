package com.example.wisekindergarten.image;

import android.graphics.Bitmap;

/**
 * 加载完成回调接口
 */
public interface BitmapCallback {

	/**
	 * 图片加载完成后的回调
	 * @param bitmap 位图
	 * @param path 路径
	 */
	public void onBitmapLoaded(Bitmap bitmap, String path);
}
