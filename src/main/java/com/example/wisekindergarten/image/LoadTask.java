/*
 * Executor job that decodes one requested file, hands the bitmap to its ResultHandler and then
 * caches it. It marks the request as running while it works so ImageLoader.startTask does not
 * launch the same path again.
 */
package com.example.wisekindergarten.image;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Message;
import android.util.DisplayMetrics;

import com.example.wisekindergarten.application.ICApplication;

final class LoadTask implements Runnable {
	final ImageLoader loader;
	private final ImageRequest request;
	private final ResultHandler resultHandler;

	LoadTask(ImageLoader loader, ImageRequest request, ResultHandler resultHandler) {
		this.loader = loader;
		this.request = request;
		this.resultHandler = resultHandler;
	}

	@Override
	public final void run() {
		// 标记为正在加载
		loader.runningRequests.add(request);
		Bitmap bmp = null;
		Point size = request.getSize();
		// A missing size, or one with zero width or height, falls back to the full screen size
		// from the application's display metrics.
		if (size == null || size.x == 0 || size.y == 0) {
			// 根据屏幕大小得到图片大小
			DisplayMetrics dm = ICApplication.getInstance().getResources().getDisplayMetrics();
			size = new Point();
			size.x = dm.widthPixels;
			size.y = dm.heightPixels;
		}
		bmp = ImageLoader.decodeSampledBitmap(request.getPath(), size.x, size.y);
		// 解码完成
		Message msg = resultHandler.obtainMessage();
		// Sent before the cache put, so the callback may run before the bitmap is cached; a null
		// bitmap is still delivered.
		msg.obj = bmp;
		resultHandler.sendMessage(msg);
		// 标记为完成
		loader.runningRequests.remove(request);
		// 缓存到cache中
		if (loader.getFromCache(request.getPath()) == null && bmp != null) {
			// Skipped when another task already cached this path or when decoding failed.
			synchronized (loader.cache) {
				loader.cache.put(request.getPath(), bmp);
			}
		}
	}
}
