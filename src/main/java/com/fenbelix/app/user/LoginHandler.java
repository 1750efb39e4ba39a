/*
 * Turns the integer codes posted by UserActivity.doLogin into UI changes on the handler's thread.
 * Code -1 shows the spinner and locks the login button. Code 0 stores the login and switches to
 * the logged-in view. Codes 1 to 3 show a matching error toast and unlock the button. Any other
 * code falls through the switch, so the spinner and the locked button from -1 stay as they are.
 */
package com.fenbelix.app.user;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.AppUtils;

/**
 * 登录结果消息处理
 * 
 */
class LoginHandler extends Handler {

	final UserActivity activity;

	LoginHandler(UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case -1:
			this.activity.loginProgressBar.setVisibility(View.VISIBLE);
			this.activity.loginButton.setEnabled(false);
			break;
		case 0:
			this.activity.loginProgressBar.setVisibility(View.GONE);
			this.activity.loginButton.setEnabled(true);
			// Both keys are written in separate commits, and userName is read from the field at
			// this moment. UserActivity.onCreate later reads logined, and the edit, reset and
			// retrieval screens read userName.
			this.activity.preferences.edit().putString("logined", "true").commit();
			this.activity.preferences.edit().putString("userName",
					this.activity.userNameEditText.getText().toString().trim()).commit();
			
			this.activity.headerTextView.setText(R.string.user_info);

			this.activity.setLoginState(true);
			break;
		case 1:
			AppUtils.showToast(this.activity, "手机号或密码错误！",
					Toast.LENGTH_SHORT, Gravity.BOTTOM);
			this.activity.loginProgressBar.setVisibility(View.GONE);
			this.activity.loginButton.setEnabled(true);
			break;
		case 2:
			AppUtils.showToast(this.activity, "登录失败：clientKey错误！",
					Toast.LENGTH_SHORT, Gravity.BOTTOM);
			this.activity.loginProgressBar.setVisibility(View.GONE);
			this.activity.loginButton.setEnabled(true);
			break;
		case 3:
			AppUtils.showToast(this.activity, "登录失败：其他错误！",
					Toast.LENGTH_SHORT, Gravity.BOTTOM);
			this.activity.loginProgressBar.setVisibility(View.GONE);
			this.activity.loginButton.setEnabled(true);
			break;
		}
	}
}
