/*
 * Runnable that calls the password-reset activity's doResetPwd method when run.
 */
package com.fenbelix.app.user;

class ResetPwdLoadRunnable implements Runnable {
	final UserResetPwdActivity activity;

	ResetPwdLoadRunnable(UserResetPwdActivity uiActivity) {
		activity = uiActivity;
	}

	@Override
	public void run() {
		activity.doResetPwd();
	}
}
