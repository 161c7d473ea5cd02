/*
 * Stand-in for the Mob tools UIHandler (not the SDK), written for this app: the real library
 * cannot be had. Only the members the app calls.
 */
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers a message to a Handler.Callback on the main (UI) looper.
 */
public final class UIHandler {

	private UIHandler() {
	}

	/** Queues a message with only "what" set for callback.handleMessage on the main looper. */
	public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
		return new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(what);
	}

	/** Queues msg for callback.handleMessage on the main looper. */
	public static boolean sendMessage(Message msg, Handler.Callback callback) {
		return new Handler(Looper.getMainLooper(), callback).sendMessage(msg);
	}
}
