/*
 * Stand-in for the ShareSDK PlatformDb (not the SDK), written for this app: the real share and
 * sign-in service cannot be had. Only the members the app calls.
 */
package cn.sharesdk.framework;

/**
 * The user authorized on one platform, as ShareSDK keeps it.
 */
public final class PlatformDb {

	private final String platformName;

	PlatformDb(String platformName) {
		this.platformName = platformName;
	}

	/** Id of the user authorized on the platform, or null before one is. */
	public String getUserId() {
		String[] user = ShareSDK.authorizedUser(platformName);
		return user == null ? null : user[0];
	}

	/** Name of the user authorized on the platform, or null before one is. */
	public String getUserName() {
		String[] user = ShareSDK.authorizedUser(platformName);
		return user == null ? null : user[1];
	}
}
