/*
 * Click handler that closes the given registration activity by calling its finish method.
 */
package com.fenbelix.app.user;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener {
	final UserRegisterActivity activity;

	RegisterBackClickListener(UserRegisterActivity uiActivity) {
		activity = uiActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
