/*
 * LRU bitmap cache whose capacity and entry sizes are both counted in kilobytes.
 */
package com.example.wisekindergarten.image;

import android.graphics.Bitmap;

/**
 * lrucache最近最少使用原则
 */
final class BitmapLruCache extends android.support.v4.util.LruCache<String, Bitmap> {
	final ImageLoader loader;

	BitmapLruCache(ImageLoader loader, int maxSize) {
		super(maxSize);
		this.loader = loader;
	}

	@Override
	protected final int sizeOf(String key, Bitmap t) {
		Bitmap bitmap = t;
		// Row bytes times height is the pixel memory; 2000 bytes per row by 500 rows gives
		// 1,000,000 / 1024 = 976 KB, and integer division counts anything under 1 KB as 0.
		return (bitmap.getRowBytes() * bitmap.getHeight()) / 1024;
	}
}
