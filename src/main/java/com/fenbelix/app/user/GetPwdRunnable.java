/*
 * Wraps UserGetPwdActivity.fetchPassword so a new Thread can run the password-retrieval request.
 */
package com.fenbelix.app.user;

/**
 * 忘记密码线程
 * 
 */
class GetPwdRunnable implements Runnable {

	final UserGetPwdActivity activity;

	GetPwdRunnable(UserGetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.fetchPassword();
	}

}
