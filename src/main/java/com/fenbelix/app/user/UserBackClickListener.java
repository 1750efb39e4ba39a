/*
 * Closes the UserActivity it holds when its background image is clicked.
 */
package com.fenbelix.app.user;

import android.view.View;

class UserBackClickListener implements View.OnClickListener {

	final UserActivity activity;

	UserBackClickListener(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
