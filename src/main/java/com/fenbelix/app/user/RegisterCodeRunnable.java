/*
 * Runnable that calls the registration activity's requestValidateCode method when run.
 */
package com.fenbelix.app.user;

class RegisterCodeRunnable implements Runnable {
	final UserRegisterActivity activity;

	RegisterCodeRunnable(UserRegisterActivity uiActivity) {
		activity = uiActivity;
	}

	@Override
	public void run() {
		activity.requestValidateCode();
	}
}
