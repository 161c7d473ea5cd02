/*
 * Runnable that ICApplication starts on a new thread at launch, so reading face conversion data
 * through FaceConversionUtil stays off the main thread.
 */
package com.example.wisekindergarten.application;

import com.example.wisekindergarten.activity.message.FaceConversionUtil;

final class FaceConversionPreloader implements Runnable {
	final ICApplication application;

	FaceConversionPreloader(ICApplication application) {
		this.application = application;
	}

	@Override
	public final void run() {
		FaceConversionUtil.getInstace().getFileText(application.getApplicationContext());
	}
}
