/*
 * Finishes the UserEditActivity it holds when its back image is clicked.
 */
package com.fenbelix.app.user;

import android.view.View;

class UserEditBackClickListener implements View.OnClickListener {

	final UserEditActivity activity;

	UserEditBackClickListener(UserEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
