/*
 * Application subclass that publishes itself as a static instance, keeps a list of activities, and
 * on startup configures the universal image loader and starts a background preload of face
 * conversion data. getInstance returns null until onCreate has run, so callers such as LoadTask,
 * which read display metrics through it, depend on that order.
 */
package com.example.wisekindergarten.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * 应用程序
 */
public class ICApplication extends Application {
	private static ICApplication instance;		// ICApplication单例
	private ArrayList<Activity> activities = new ArrayList<Activity>();

	public static ICApplication getInstance() {
		return instance;
	}

	public final void addActivity(Activity activity) {
		// Recreates the list if it is null; add does no duplicate check, so the same activity can
		// appear twice.
		if (this.activities == null) {
			this.activities = new ArrayList<Activity>();
		}
		activities.add(activity);
	}

	public final ArrayList<Activity> getActivities() {
		return this.activities;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Context context = getApplicationContext();
		// 配置ImageLoader
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.memoryCache(new WeakMemoryCache()).writeDebugLogs().tasksProcessingOrder(QueueProcessingType.LIFO);
		// Configured with thread priority NORM_PRIORITY - 2 (5 - 2 = 3), MD5-named disk cache
		// files, a weak-reference memory cache and LIFO order, so the newest requests load first.
		ImageLoader.getInstance().init(config.build());
		// Started after init so the preload does not block the main thread.
		new Thread(new FaceConversionPreloader(this)).start();
	}
}
