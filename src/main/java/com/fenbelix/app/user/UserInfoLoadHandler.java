/*
 * Applies the progress and result codes from UserEditActivity.fetchUserInfo to the edit form. Code
 * -1 shows the spinner. Code 0 fills the fields from userInfo and enables saving. Any other code
 * hides the spinner and disables saving.
 */
package com.fenbelix.app.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenbelix.ajjj.R;

class UserInfoLoadHandler extends Handler {

	final UserEditActivity activity;

	UserInfoLoadHandler(UserEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		switch (msg.what) {
		case -1:
			this.activity.progressBar.setVisibility(View.VISIBLE);
			break;
		case 0:
			this.activity.progressBar.setVisibility(View.GONE);
			// The user name comes from preferences, not from the reply, so userInfo[0] serves only
			// as the success test.
			this.activity.userNameEditText.setText(activity.preferences.getString(
					"userName", ""));
			this.activity.fullNameEditText.setText(this.activity.userInfo[1]);
			// Only an exact match with the female string checks female. Any other value, including
			// empty, checks male.
			if (this.activity.userInfo[2].equals(this.activity.getResources()
					.getString(R.string.female))) {
				this.activity.femaleRadioButton.setChecked(true);
			} else {
				this.activity.maleRadioButton.setChecked(true);
			}
			this.activity.emailEditText.setText(this.activity.userInfo[3]);
			this.activity.cellphoneEditText.setText(this.activity.userInfo[4]);
			this.activity.saveButton.setEnabled(true);
			this.activity.pointsTextView.setVisibility(View.VISIBLE);
			// The points value and its unit follow the label's fixed prefix.
			this.activity.pointsTextView.setText(this.activity
					.getString(R.string.points_label) + this.activity.userInfo[5] + "分");
			break;
		case 1:
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.saveButton.setEnabled(false);
			break;
		default:
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.saveButton.setEnabled(false);
			break;
		}
	}
}
