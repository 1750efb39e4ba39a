/*
 * Updates the password-recovery screen on the main thread from the status code in a message's what
 * field. A value of -1 marks a request in progress: the progress bar and tip text show and the
 * button is disabled. Any other value ends the request by hiding the progress bar, re-enabling the
 * button and toasting the outcome. Code 0 means the password was sent and also closes the screen,
 * 1 means the number is not registered, and anything else is a general failure.
 */
package com.fenbelix.app.user;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.fenbelix.android.util.AppUtils;

class GetPwdHandler extends Handler {
	final UserGetPwdActivity activity;

	GetPwdHandler(UserGetPwdActivity uiActivity) {
		activity = uiActivity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.tipsTextView.setVisibility(View.VISIBLE);
			activity.getPwdButton.setEnabled(false);
			break;
		case 0:// 密码已发送
			activity.progressBar.setVisibility(View.GONE);
			activity.getPwdButton.setEnabled(true);
			AppUtils.showToast(activity, "密码已经发到您的手机！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			activity.finish();
			break;
		case 1:// 该手机号未注册
			activity.progressBar.setVisibility(View.GONE);
			activity.tipsTextView.setVisibility(View.GONE);
			AppUtils.showToast(activity, "该手机号未注册！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			activity.getPwdButton.setEnabled(true);
			break;
		default:
			activity.progressBar.setVisibility(View.GONE);
			activity.tipsTextView.setVisibility(View.GONE);
			AppUtils.showToast(activity, "其他错误，获取密码失败！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			activity.getPwdButton.setEnabled(true);
			break;
		}
	}
}
