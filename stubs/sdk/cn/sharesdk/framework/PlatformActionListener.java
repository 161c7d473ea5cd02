/*
 * Stand-in for the ShareSDK PlatformActionListener (not the SDK), written for this app: the real
 * share and sign-in service cannot be had. Only the members the app implements.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Told how a platform action (showing a user, sharing) ended. The stand-in calls it on the main
 * (UI) thread.
 */
public interface PlatformActionListener {

	/** The action finished; res holds what the platform answered. */
	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	/** The action failed with t. */
	void onError(Platform platform, int action, Throwable t);

	/** The user cancelled the action. */
	void onCancel(Platform platform, int action);
}
