/*
 * Shows the state of a verification-code request on the registration screen, driven by a message's
 * what field. A value of -1 shows the progress bar and disables the get-code button so the request
 * cannot be fired again while running. Code 0 and every other value hide the bar, re-enable the
 * button and toast success or failure respectively.
 */
package com.fenbelix.app.user;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.fenbelix.android.util.AppUtils;

class RegisterCodeHandler extends Handler {
	final UserRegisterActivity activity;

	RegisterCodeHandler(UserRegisterActivity uiActivity) {
		activity = uiActivity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1: // 正在获取验证码
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.getValidateCodeButton.setEnabled(false);
			break;
		case 0:// 发送成功
			AppUtils.showToast(activity, "验证码已经发往您的手机。", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			activity.progressBar.setVisibility(View.GONE);
			activity.getValidateCodeButton.setEnabled(true);
			break;
		default:// 发送失败
			AppUtils.showToast(activity, "获取验证码失败。", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			activity.progressBar.setVisibility(View.GONE);
			activity.getValidateCodeButton.setEnabled(true);
			break;
		}
	}
}
