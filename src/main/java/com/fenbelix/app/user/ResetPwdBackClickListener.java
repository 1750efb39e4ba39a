/*
 * Click handler that closes the given password-reset activity by calling its finish method.
 */
package com.fenbelix.app.user;

import android.view.View;

class ResetPwdBackClickListener implements View.OnClickListener {
	final UserResetPwdActivity activity;

	ResetPwdBackClickListener(UserResetPwdActivity uiActivity) {
		activity = uiActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
