/*
 * Stand-in for the ShareSDK OnekeyShare (not the SDK), written for this app: the real share
 * service cannot be had. show() opens no dialog: it shares to one platform (Wechat unless the
 * test hook setSharePlatform names another) and keeps the last share where a test can read it
 * (getLastShare). Only the members the app calls.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

/**
 * Collects what to share, then shares it on show().
 */
public class OnekeyShare {

	private static volatile String sharePlatform = Wechat.NAME;
	private static volatile Platform.ShareParams lastShare;

	private String title;
	private String titleUrl;
	private String text;
	private String imageUrl;
	private String url;
	private String site;
	private String siteUrl;
	private boolean ssoDisabled;
	private ShareContentCustomizeCallback customizeCallback;
	private PlatformActionListener callback;

	/** Authorize without the platform's own app (kept, has no effect here). */
	public void disableSSOWhenAuthorize() {
		ssoDisabled = true;
	}

	/** The title shared. */
	public void setTitle(String title) {
		this.title = title;
	}

	/** The address the title links to (kept, not shared here). */
	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	/** The text shared. */
	public void setText(String text) {
		this.text = text;
	}

	/** The address of the image shared. */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/** The link shared (kept, not shared here). */
	public void setUrl(String url) {
		this.url = url;
	}

	/** The name of the site the content is from (kept, not shared here). */
	public void setSite(String site) {
		this.site = site;
	}

	/** The address of that site (kept, not shared here). */
	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	/** Called with the platform and content just before the share. */
	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		this.customizeCallback = callback;
	}

	/** Told how the share ended. */
	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	/**
	 * Shares on the main looper: builds the ShareParams from title, text and image, records them
	 * as the last share, calls the customize callback's onShare, then the listener's onComplete
	 * with Platform.ACTION_SHARE.
	 */
	public void show(final Context context) {
		final Platform.ShareParams params = new Platform.ShareParams(title, text, imageUrl);
		final ShareContentCustomizeCallback customize = customizeCallback;
		final PlatformActionListener listener = callback;
		final String platformName = sharePlatform;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Platform platform = ShareSDK.getPlatform(context, platformName);
				lastShare = params;
				if (customize != null) {
					customize.onShare(platform, params);
				}
				if (listener != null) {
					// Every share completes in this stub; ShareSDK can also end a share with
					// onError or onCancel, and it calls the listener off the main thread.
					listener.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
				}
			}
		});
	}

	/**
	 * Test hook of the stand-in: the content of the last share that completed (title, text,
	 * image), or null before any.
	 */
	public static Platform.ShareParams getLastShare() {
		return lastShare;
	}

	/** Test hook of the stand-in: the platform later shares go to (default Wechat.NAME). */
	public static void setSharePlatform(String platformName) {
		sharePlatform = platformName;
	}
}
