/*
 * Runnable that calls the registration activity's doRegister method when run.
 */
package com.fenbelix.app.user;

class RegisterLoadRunnable implements Runnable {
	final UserRegisterActivity activity;

	RegisterLoadRunnable(UserRegisterActivity uiActivity) {
		activity = uiActivity;
	}

	@Override
	public void run() {
		activity.doRegister();
	}
}
