/*
 * Stand-in for the SMSSDK (not the SDK), written for this app: the real SMS service cannot be
 * had. No text message is sent. A code is made per phone and kept where a test can read it
 * (getLastCode), then checked when it is submitted. Only the members the app calls.
 */
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Makes and checks SMS verification codes, and reports each request to every registered
 * EventHandler on the main looper.
 */
public final class SMSSDK {

	/** Result of a request that succeeded. */
	public static final int RESULT_COMPLETE = -1;
	/** Event: a verification code was requested. */
	public static final int EVENT_GET_VERIFICATION_CODE = 2;
	/** Event: a verification code was submitted. */
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

	/** Result of a request that failed. */
	private static final int RESULT_ERROR = 0;
	/** Failure message of a wrong or missing code, as the app parses it. */
	private static final String WRONG_CODE = "{\"status\":468,\"detail\":\"验证码错误\"}";

	private static final List<EventHandler> handlers = new CopyOnWriteArrayList<EventHandler>();
	private static final Map<String, String> lastCodes = new ConcurrentHashMap<String, String>();
	private static final Random random = new Random();

	private SMSSDK() {
	}

	/** Nothing to set up: the key and secret are not checked. */
	public static void initSDK(Context context, String appKey, String appSecret) {
	}

	/** Adds a handler that gets the result of every later request. */
	public static void registerEventHandler(EventHandler handler) {
		if (handler != null && !handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	/** Removes all handlers; results still queued reach none of them. */
	public static void unregisterAllEventHandler() {
		handlers.clear();
	}

	/** Makes a random 4-digit code for the phone, keeps it, and reports EVENT_GET_VERIFICATION_CODE. */
	public static void getVerificationCode(String country, String phone) {
		String code = String.valueOf(1000 + random.nextInt(9000));
		lastCodes.put(String.valueOf(phone), code);
		post(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
	}

	/**
	 * Reports EVENT_SUBMIT_VERIFICATION_CODE: complete when code is the phone's last code, else a
	 * failure (status 468, "验证码错误").
	 */
	public static void submitVerificationCode(String country, String phone, String code) {
		String expected = lastCodes.get(String.valueOf(phone));
		if (expected != null && expected.equals(code)) {
			post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
		} else {
			post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable(WRONG_CODE));
		}
	}

	/**
	 * Test hook of the stand-in: the last code made for the phone (the text message the user
	 * would have got), or null if none was requested.
	 */
	public static String getLastCode(String phone) {
		return lastCodes.get(String.valueOf(phone));
	}

	/** Hands the result to every handler registered when it is delivered, on the main looper. */
	private static void post(final int event, final int result, final Object data) {
		// Handlers run on the main looper in this stub, while SMSSDK calls afterEvent on a
		// background thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (EventHandler handler : handlers) {
					handler.afterEvent(event, result, data);
				}
			}
		});
	}
}
