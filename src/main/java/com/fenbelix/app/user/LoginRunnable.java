/*
 * Wraps UserActivity.doLogin so a new Thread can run the login request.
 */
package com.fenbelix.app.user;

/**
 * 登录操作线程
 * 
 */
class LoginRunnable implements Runnable {

	final UserActivity activity;

	LoginRunnable(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.doLogin();
	}

}
