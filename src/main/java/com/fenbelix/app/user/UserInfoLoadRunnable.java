/*
 * Wraps UserEditActivity.fetchUserInfo so a new Thread can load the profile.
 */
package com.fenbelix.app.user;

class UserInfoLoadRunnable implements Runnable {

	final UserEditActivity activity;

	UserInfoLoadRunnable(UserEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.fetchUserInfo();
	}

}
