/*
 * Wraps UserEditActivity.saveUserInfo so a new Thread can send the profile edits.
 */
package com.fenbelix.app.user;

class UserInfoSaveRunnable implements Runnable {

	final UserEditActivity activity;

	UserInfoSaveRunnable(UserEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.saveUserInfo();
	}

}
