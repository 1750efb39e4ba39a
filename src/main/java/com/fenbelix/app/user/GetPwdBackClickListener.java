/*
 * Click handler that closes the given password-recovery activity by calling its finish method.
 */
package com.fenbelix.app.user;

import android.view.View;

class GetPwdBackClickListener implements View.OnClickListener {
	final UserGetPwdActivity activity;

	GetPwdBackClickListener(UserGetPwdActivity uiActivity) {
		activity = uiActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
