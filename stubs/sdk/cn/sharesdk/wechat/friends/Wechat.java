/*
 * Stand-in for the ShareSDK Wechat platform (not the SDK), written for this app: the real share
 * and sign-in service cannot be had. Only the members the app calls.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/**
 * The Wechat platform.
 */
public class Wechat extends Platform {

	/** The platform's name. */
	public static final String NAME = "Wechat";

	public Wechat() {
		super(NAME);
	}
}
