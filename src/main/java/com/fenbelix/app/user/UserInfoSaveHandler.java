/*
 * Shows the result of UserEditActivity.saveUserInfo. Code -1 shows the spinner and locks saving.
 * Code 0 reports success and closes the edit screen. Codes 1, 2 and any other value hide the
 * spinner, show an error toast and re-enable the save button, so the user can retry.
 */
package com.fenbelix.app.user;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.fenbelix.android.util.AppUtils;

class UserInfoSaveHandler extends Handler {

	final UserEditActivity activity;

	UserInfoSaveHandler(UserEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		switch (msg.what) {
		case -1:
			this.activity.progressBar.setVisibility(View.VISIBLE);
			this.activity.saveButton.setEnabled(false);
			break;
		case 0:
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.saveButton.setEnabled(true);
			AppUtils.showToast(this.activity, "用户信息修改成功！",
					Toast.LENGTH_SHORT, Gravity.BOTTOM);
			// The screen closes only on code 0. Every other code keeps the form open with its
			// entered values.
			this.activity.finish();
			break;
		case 1:
			this.activity.progressBar.setVisibility(View.GONE);
			AppUtils.showToast(this.activity, "用户名或密码错误！",
					Toast.LENGTH_SHORT, Gravity.BOTTOM);
			this.activity.saveButton.setEnabled(true);
			break;
		case 2:
			this.activity.progressBar.setVisibility(View.GONE);
			AppUtils.showToast(this.activity, "clientKey错误！",
					Toast.LENGTH_SHORT, Gravity.BOTTOM);
			this.activity.saveButton.setEnabled(true);
			break;
		default:
			this.activity.progressBar.setVisibility(View.GONE);
			AppUtils.showToast(this.activity, "其他错误，用户信息修改失败！",
					Toast.LENGTH_SHORT, Gravity.BOTTOM);
			this.activity.saveButton.setEnabled(true);
			break;
		}
	}
}
