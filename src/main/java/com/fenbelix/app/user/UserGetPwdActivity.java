/*
 * Password-retrieval screen that takes a phone number and asks the server to recover the password.
 * A valid tap starts GetPwdRunnable on a new thread, which calls fetchPassword. fetchPassword
 * posts -1 and then the server's result code to getPwdHandler, which handles the UI response. When
 * the user is stored as logged in, the phone field is prefilled.
 */
package com.fenbelix.app.user;

import android.content.Context;
import android.content.SharedPreferences;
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

public class UserGetPwdActivity extends SwipeBackActivity {

	private ImageView backImage;
	ProgressBar progressBar;
	private EditText nameEditText;
	Button getPwdButton;
	TextView tipsTextView;

	SharedPreferences preferences;

	Runnable getPwdRunnable = new GetPwdRunnable(this);
	/**
	 * Built on the UI thread along with the activity, so messages posted from the worker thread
	 * are handled there.
	 */
	private Handler getPwdHandler = new GetPwdHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_getpwd);

		ExitApp.getInstance().addActivity(this);

		preferences = this.getSharedPreferences(AppUtils.prefsFileName,
				Context.MODE_PRIVATE);

		backImage = (ImageView) this.findViewById(R.id.userGetPwdBakImg);
		backImage.setOnClickListener(new GetPwdBackClickListener(this));

		progressBar = (ProgressBar) this
				.findViewById(R.id.user_getpwd_progressbar);
		nameEditText = (EditText) this
				.findViewById(R.id.userGetPwdNameEditText);
		getPwdButton = (Button) this.findViewById(R.id.userGetPwdBtn);

		tipsTextView = (TextView) this
				.findViewById(R.id.userGetPwdTipsTextView);

		// Prefills only when logined is exactly "true". Otherwise the field starts empty.
		if (preferences.getString("logined", "false").equals("true")) {
			nameEditText.setText(preferences.getString("userName", ""));
		}
	}

	public void userGetPwdBtnClick(View view) {

		String account = nameEditText.getText().toString().trim();

		// The phone check runs before the network check, so an invalid number never reaches the
		// server.
		if (!AppUtils.isValidPhone(account)) {
			AppUtils.showToast(this, "请输入正确的手机号！", Toast.LENGTH_SHORT,
					Gravity.BOTTOM);
		} else if (!AppUtils.isNetworkConnected(this)) {
			AppUtils.showToast(this, "网络异常，请检查网络是否连接！",
					Toast.LENGTH_SHORT, Gravity.BOTTOM);
		} else {
			new Thread(getPwdRunnable).start();
		}
	}

	final void fetchPassword() {

		getPwdHandler.sendEmptyMessage(-1);

		// The field is read again on the worker thread, so the request sends whatever the field
		// holds when the thread runs.
		String account = nameEditText.getText().toString().trim();

		String alias = AppUtils.getClientId(this);
		int responseCode = ApiClient.getPwd(alias, account);
		// The code is passed on unchanged, and getPwdHandler decides the UI for each value.
		getPwdHandler.sendEmptyMessage(responseCode);
	}
}
