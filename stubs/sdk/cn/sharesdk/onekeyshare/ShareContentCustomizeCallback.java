/*
 * Stand-in for the ShareSDK onekeyshare ShareContentCustomizeCallback (not the SDK), written for
 * this app: the real share service cannot be had. Only the members the app implements.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Lets the app look at or change what is shared to a platform, just before it is shared.
 */
public interface ShareContentCustomizeCallback {

	/** Called on the main (UI) thread with the platform shared to and what is shared. */
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
