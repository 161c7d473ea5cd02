/*
 * Receives a decoded bitmap from LoadTask, removes the request from ImageLoader's pending list,
 * keeps dispatching while requests remain or clears the dispatching flag so the next load call
 * restarts dispatch, then calls the request's callback. Both references are weak; if the request
 * has been collected, nothing happens at all.
 */
package com.example.wisekindergarten.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

final class ResultHandler extends Handler {
	private final WeakReference<ImageLoader> loaderRef;
	private final WeakReference<ImageRequest> requestRef;

	public ResultHandler(ImageLoader loader, ImageRequest request) {
		loaderRef = new WeakReference<ImageLoader>(loader);
		requestRef = new WeakReference<ImageRequest>(request);
	}

	/**
	 * 接收图片加载结果，回调监听，根据队列最大可用线程启动下一任务
	 */
	public final void handleMessage(Message msg) {
		ImageRequest request = requestRef.get();
		if (request != null) {
			// If the loader is gone, the callback still runs but no further dispatch happens.
			ImageLoader loader = loaderRef.get();
			if (loader != null) {
				// 如果路径不为空
				if (request != null && !TextUtils.isEmpty(request.getPath())) {
					synchronized (loader.pendingRequests) {
						loader.pendingRequests.remove(request);
						if ((loader.pendingRequests.size() > 0)) {
							// 还有需要加载的图片，继续调度加载
							loader.dispatchRequests();
						} else {
							// 停止调度
							loader.dispatching = false;
						}
					}
				}
			}
			// 接收回调，并执行设置图片
			request.getCallback().onBitmapLoaded((Bitmap)msg.obj, request.getPath());
		}
	}
}
