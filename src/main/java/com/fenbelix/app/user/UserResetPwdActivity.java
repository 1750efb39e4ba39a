/*
 * Change-password screen where the user enters the account phone, the current password and a new
 * one. A valid tap starts ResetPwdLoadRunnable on a new thread, which calls doResetPwd. doResetPwd
 * posts -1 and then the server's result code to resetHandler. The account is prefilled from the
 * stored userName, and a link opens the password-retrieval screen.
 */
package com.fenbelix.app.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.api.ApiClient;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExitApp;

public class UserResetPwdActivity extends SwipeBackActivity {

	private ImageView backImage;
	private EditText accountEditText;
	private EditText oldPwdEditText;
	private EditText newPwdEditText;
	Button resetButton;
	ProgressBar progressBar;
	private TextView forgetPwdLink;

	SharedPreferences preferences;

	Runnable resetRunnable = new ResetPwdLoadRunnable(this);
	/**
	 * Built on the UI thread along with the activity, so messages posted from the worker thread
	 * are handled there.
	 */
	private Handler resetHandler = new ResetPwdHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_resetpwd);

		ExitApp.getInstance().addActivity(this);

		preferences = this.getSharedPreferences(AppUtils.prefsFileName,
				Context.MODE_PRIVATE);

		backImage = (ImageView) this.findViewById(R.id.userResetPwdBakImg);
		backImage.setOnClickListener(new ResetPwdBackClickListener(this));

		progressBar = (ProgressBar) this
				.findViewById(R.id.user_resetpwd_progressbar);
		accountEditText = (EditText) this
				.findViewById(R.id.userResetPwdNameEditText);
		oldPwdEditText = (EditText) this
				.findViewById(R.id.userResetPwdEditText);
		newPwdEditText = (EditText) this
				.findViewById(R.id.userResetPwdNewEditText);
		resetButton = (Button) this.findViewById(R.id.userResetPwdBtn);

		// The stored user name prefills the account. Without one, the field stays empty.
		String userName = preferences.getString("userName", "");
		accountEditText.setText(userName);

		forgetPwdLink = (TextView) this
				.findViewById(R.id.userForgetPwdTextView2);
		// setFlags replaces the text paint's flags with the underline flag alone.
		forgetPwdLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		forgetPwdLink.setTextColor(getResources().getColor(R.color.sblue));
	}

	public void userResetPwdBtnClick(View view) {

		String account = accountEditText.getText().toString().trim();
		String oldPwd = oldPwdEditText.getText().toString().trim();
		String newPwd = newPwdEditText.getText().toString().trim();

		// Both passwords go through the same isValidPassword check used at login, and the account
		// through the phone check.
		if (!AppUtils.isValidPhone(account) 
				|| !AppUtils.isValidPassword(oldPwd)
				|| !AppUtils.isValidPassword(newPwd)) {
			AppUtils.showToast(this, "请输入正确的手机号和6位数字密码！",
					Toast.LENGTH_SHORT, Gravity.BOTTOM);
		} else if (!AppUtils.isNetworkConnected(this)) {
			AppUtils.showToast(this, "网络异常，请检查网络是否连接！",
					Toast.LENGTH_SHORT, Gravity.BOTTOM);
		} else {
			new Thread(resetRunnable).start();
		}
	}

	/**
	 * Runs on the worker thread. The fields are read again here rather than passed from the click
	 * handler.
	 */
	final void doResetPwd() {

		resetHandler.sendEmptyMessage(-1);

		String account = accountEditText.getText().toString().trim();
		String oldPwd = oldPwdEditText.getText().toString().trim();
		String newPwd = newPwdEditText.getText().toString().trim();

		String alias = AppUtils.getClientId(this);
		// The code is forwarded unchanged, and resetHandler decides the UI for each value.
		int responseCode = ApiClient.resetPwd(alias, account, oldPwd, newPwd);
		resetHandler.sendEmptyMessage(responseCode);
	}

	/**
	 * Opens the same screen as the forget-password link in UserActivity. This screen stays in the
	 * back stack beneath it.
	 */
	public void userForgetPwdTextViewClick(View view) {
		Intent forgetPwdIntent = new Intent(this, UserGetPwdActivity.class);
		this.startActivity(forgetPwdIntent);
	}
}
