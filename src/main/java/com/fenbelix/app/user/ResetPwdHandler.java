/*
 * Updates the password-reset screen from a status code in a message's what field. A value of -1
 * shows the progress bar and disables the reset button while the request runs. Every other value
 * hides the bar, re-enables the button and toasts the result. Code 0 reports success and closes
 * the screen, 1 means a wrong user name or password, 2 a bad client key, and anything else a
 * general failure.
 */
package com.fenbelix.app.user;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.fenbelix.android.util.AppUtils;

class ResetPwdHandler extends Handler {
	final UserResetPwdActivity activity;

	ResetPwdHandler(UserResetPwdActivity uiActivity) {
		activity = uiActivity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.resetButton.setEnabled(false);
			break;
		case 0:// 密码修改成功
			activity.progressBar.setVisibility(View.GONE);
			activity.resetButton.setEnabled(true);
			AppUtils.showToast(activity, "密码修改成功！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			activity.finish();
			break;
		case 1:// 用户名密码错误
			activity.progressBar.setVisibility(View.GONE);
			AppUtils.showToast(activity, "用户名或密码错误！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			activity.resetButton.setEnabled(true);
			break;
		case 2:// 验证key错误
			activity.progressBar.setVisibility(View.GONE);
			AppUtils.showToast(activity, "clientKey错误！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			activity.resetButton.setEnabled(true);
			break;
		default:
			activity.progressBar.setVisibility(View.GONE);
			AppUtils.showToast(activity,  "其他错误，密码修改失败！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			activity.resetButton.setEnabled(true);
			break;
		}
	}
}
