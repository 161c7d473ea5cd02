/*
 * Stand-in for the ShareSDK entry class (not the SDK), written for this app: the real share and
 * sign-in service cannot be had. It keeps, per platform name, the user that platform authorizes
 * (set by the test hook setPlatformUser) and who has been authorized. Only the members the app
 * calls.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out platforms by name and keeps their users.
 */
public final class ShareSDK {

	/** Per platform name: {user id, user name} of the user it authorizes. */
	private static final Map<String, String[]> users = new ConcurrentHashMap<String, String[]>();
	/** Per platform name: {user id, user name} of the user authorized on it. */
	private static final Map<String, String[]> authorized = new ConcurrentHashMap<String, String[]>();

	static {
		users.put(Wechat.NAME, new String[] { "wx_10001", "微信用户" });
		users.put(QZone.NAME, new String[] { "qq_10001", "QQ用户" });
	}

	private ShareSDK() {
	}

	/** Nothing to set up. */
	public static void initSDK(Context context) {
	}

	/** Nothing to release; authorized users stay. */
	public static void stopSDK(Context context) {
	}

	/** The platform of that name (Wechat, QZone, or a plain one for any other name); null for null. */
	public static Platform getPlatform(Context context, String name) {
		if (name == null) {
			return null;
		}
		if (Wechat.NAME.equals(name)) {
			return new Wechat();
		}
		if (QZone.NAME.equals(name)) {
			return new QZone();
		}
		// Any other name gives a bare Platform in this stub, while ShareSDK returns null for a
		// platform it has not registered.
		return new Platform(name);
	}

	/**
	 * Test hook of the stand-in: the user the platform authorizes from now on (defaults: Wechat
	 * "wx_10001" "微信用户", QZone "qq_10001" "QQ用户"). Any user already authorized on it is
	 * dropped, so isAuthValid() is false until showUser runs again. A null userId leaves the
	 * platform without a user, so showUser reports onError.
	 */
	public static void setPlatformUser(String platformName, String userId, String userName) {
		authorized.remove(platformName);
		if (userId == null) {
			users.remove(platformName);
		} else {
			users.put(platformName, new String[] { userId, userName });
		}
	}

	/** The user the platform authorizes, or null. */
	static String[] platformUser(String platformName) {
		return users.get(platformName);
	}

	/** Records user as authorized on the platform. */
	static void authorize(String platformName, String[] user) {
		authorized.put(platformName, user);
	}

	/** The user authorized on the platform, or null. */
	static String[] authorizedUser(String platformName) {
		return authorized.get(platformName);
	}
}
