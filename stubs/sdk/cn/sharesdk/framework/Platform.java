/*
 * Stand-in for the ShareSDK Platform (not the SDK), written for this app: the real share and
 * sign-in service cannot be had. Nothing is sent anywhere: showUser authorizes the platform's
 * user set in ShareSDK and hands it to the listener. Only the members the app calls.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * One share / sign-in platform, known by its name.
 */
public class Platform {

	/** Action: the platform user was authorized and shown. */
	public static final int ACTION_USER_INFOR = 8;
	/** Action: content was shared (used by the stand-in OnekeyShare). */
	public static final int ACTION_SHARE = 9;

	private final String name;
	private PlatformActionListener listener;
	private boolean ssoDisabled;

	protected Platform(String name) {
		this.name = name;
	}

	/** The platform's name, e.g. "Wechat". */
	public String getName() {
		return name;
	}

	/** Where the platform's authorized user is kept. */
	public PlatformDb getDb() {
		return new PlatformDb(name);
	}

	/** True once a user has been authorized on this platform. */
	public boolean isAuthValid() {
		return ShareSDK.authorizedUser(name) != null;
	}

	/** Sets the listener told how later actions end. */
	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** True: authorize without the platform's own app (kept, has no effect here). */
	public void SSOSetting(boolean disabled) {
		this.ssoDisabled = disabled;
	}

	/**
	 * Authorizes the platform's user (see ShareSDK.setPlatformUser) and, on the main looper,
	 * calls the listener's onComplete with ACTION_USER_INFOR and the user's "id" and "nickname";
	 * onError when the platform has no user. The account is not used.
	 */
	public void showUser(String account) {
		final PlatformActionListener target = listener;
		// Here the listener is called on the main looper, whereas ShareSDK calls
		// PlatformActionListener from a background thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String[] user = ShareSDK.platformUser(name);
				if (user == null) {
					if (target != null) {
						target.onError(Platform.this, ACTION_USER_INFOR,
								new Throwable("no user for platform " + name));
					}
					return;
				}
				ShareSDK.authorize(name, user);
				if (target != null) {
					HashMap<String, Object> res = new HashMap<String, Object>();
					res.put("id", user[0]);
					res.put("nickname", user[1]);
					target.onComplete(Platform.this, ACTION_USER_INFOR, res);
				}
			}
		});
	}

	/**
	 * What is shared to a platform.
	 */
	public static class ShareParams {

		private final String title;
		private final String text;
		private final String imageUrl;

		public ShareParams(String title, String text, String imageUrl) {
			this.title = title;
			this.text = text;
			this.imageUrl = imageUrl;
		}

		/** The title shared. */
		public String getTitle() {
			return title;
		}

		/** The text shared. */
		public String getText() {
			return text;
		}

		/** The address of the image shared. */
		public String getImageUrl() {
			return imageUrl;
		}
	}
}
