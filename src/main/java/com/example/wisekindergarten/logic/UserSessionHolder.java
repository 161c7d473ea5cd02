/*
 * Eagerly created singleton that holds the current user's data, shared by the requesters.
 */
package com.example.wisekindergarten.logic;

import com.example.wisekindergarten.model.UserData;

public final class UserSessionHolder {

	private static UserSessionHolder instance = new UserSessionHolder();

	private UserData userData;

	public static UserSessionHolder getInstance() {
		return instance;
	}

	public final void setUserData(UserData userData) {
		// Null is ignored, so the stored user cannot be cleared through this setter.
		if (null != userData)
			this.userData = userData;
	}

	public final UserData getUserData() {
		if (null == userData)
			userData = new UserData();
		return userData;
	}

}
