/*
 * Updates the registration screen from a status code in a message's what field. A value of -1
 * shows the progress bar and disables the register button. Codes 1, 2, 3 and any other value hide
 * the bar, re-enable the button and toast the matching failure. On 0 the user is recorded as
 * logged in along with the trimmed name field in the app's shared preferences, then result code 20
 * is set and the screen finishes.
 */
package com.fenbelix.app.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.fenbelix.android.util.AppUtils;

class RegisterHandler extends Handler {
	final UserRegisterActivity activity;

	RegisterHandler(UserRegisterActivity uiActivity) {
		activity = uiActivity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1: // 注册中
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.registerButton.setEnabled(false);
			break;
		case 0:// 注册成功
			activity.progressBar.setVisibility(View.GONE);
			activity.registerButton.setEnabled(true);
			// 保存登录信息到本地
			SharedPreferences prefs = activity.getSharedPreferences(
					AppUtils.prefsFileName, Context.MODE_PRIVATE);
			// These are two separate edits, each committed synchronously, so the logged-in flag is
			// on disk before the user name is written.
			prefs.edit().putString("logined", "true").commit();
			prefs.edit()
					.putString("userName", activity.nameEditText.getText().toString().trim())
					.commit();
			
			//返回上级
			Intent intent = new Intent();
			// The intent carries no extras, so the caller learns of the success only through
			// result code 20.
			activity.setResult(20, intent); 
			activity.finish();
			break;
		case 1:// 手机号码已经注册
			activity.progressBar.setVisibility(View.GONE);
			AppUtils.showToast(activity, "该手机号已被注册！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			activity.registerButton.setEnabled(true);
			break;
		case 2:// 验证码错误
			activity.progressBar.setVisibility(View.GONE);
			AppUtils.showToast(activity, "验证码错误！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			activity.registerButton.setEnabled(true);
			break;
		case 3:// 验证key错误
			activity.progressBar.setVisibility(View.GONE);
			AppUtils.showToast(activity, "clientKey错误！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			activity.registerButton.setEnabled(true);
			break;
		default:
			activity.progressBar.setVisibility(View.GONE);
			AppUtils.showToast(activity, "其他错误，注册失败！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			activity.registerButton.setEnabled(true);
			break;
		}
	}
}
