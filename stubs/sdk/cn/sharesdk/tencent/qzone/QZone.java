/*
 * Stand-in for the ShareSDK QZone platform (not the SDK), written for this app: the real share
 * and sign-in service cannot be had. Only the members the app calls.
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

/**
 * The QZone (QQ) platform.
 */
public class QZone extends Platform {

	/** The platform's name. */
	public static final String NAME = "QZone";

	public QZone() {
		super(NAME);
	}
}
