/*
 * Shows either a login form or the logged-in menu, chosen from the "logined" preference. A valid
 * login tap starts LoginRunnable on a new thread, which calls doLogin. doLogin posts -1 and then
 * the server's code to LoginHandler, which updates the views and preferences. Logout clears the
 * stored state, and a result from the registration screen can switch the view to logged-in. The
 * remaining buttons open the related screens.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.accident.YeWuListActivity;
import com.fenbelix.ajjj.api.ApiClient;
import com.fenbelix.ajjj.movecar.MoveCarListActivity;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExitApp;

public class UserActivity extends SwipeBackActivity {

	private ImageView backgroundImage;
	private RelativeLayout loggedInLayout;
	private LinearLayout notLoggedInLayout;
	TextView headerTextView;
	ProgressBar loginProgressBar;
	EditText userNameEditText;
	private EditText pwdEditText;
	private TextView registerTextView; // 注册链接
	private TextView forgetPwdTextView; // 忘记密码链接
	Button loginButton;

	SharedPreferences preferences;

	/**
	 * One instance is reused for every tap, and each tap wraps it in a new Thread.
	 */
	Runnable loginRunnable = new LoginRunnable(this);
	/**
	 * Built on the UI thread along with the activity, so messages that doLogin posts from the
	 * worker thread are handled on the UI thread.
	 */
	private Handler loginHandler = new LoginHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);

		ExitApp.getInstance().addActivity(this);

		preferences = this.getSharedPreferences(AppUtils.prefsFileName,
				Context.MODE_PRIVATE);

		backgroundImage = (ImageView) this.findViewById(R.id.userInfoBakImg);
		backgroundImage.setOnClickListener(new UserBackClickListener(this));

		loggedInLayout = (RelativeLayout) this
				.findViewById(R.id.userLoginedLayout);
		notLoggedInLayout = (LinearLayout) this
				.findViewById(R.id.userNotLoginedLayout);
		
		headerTextView = (TextView) this.findViewById(R.id.userInfoHeaderTextView);

		loginProgressBar = (ProgressBar) this
				.findViewById(R.id.user_login_progressbar);

		userNameEditText = (EditText) this.findViewById(R.id.userNameEditText);
		pwdEditText = (EditText) this.findViewById(R.id.userPwdEditText);

		registerTextView = (TextView) this
				.findViewById(R.id.userRegisterTextView);
		// setFlags replaces the text paint's flags with the underline flag alone.
		registerTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		registerTextView.setTextColor(getResources().getColor(R.color.sblue));

		forgetPwdTextView = (TextView) this
				.findViewById(R.id.userForgetPwdTextView);
		forgetPwdTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		forgetPwdTextView.setTextColor(getResources().getColor(R.color.sblue));

		loginButton = (Button) this.findViewById(R.id.userLoginBtn);

		// Any stored value other than the exact string "true", including a missing key, counts as
		// logged out.
		boolean isLogin = preferences.getString("logined", "false").equals(
				"true");

		setLoginState(isLogin);

		headerTextView.setText(isLogin ? R.string.user_info
				: R.string.action_login_space);
	}

	/**
	 * Shows exactly one of the two layouts. Callers set the header text separately.
	 */
	final void setLoginState(boolean isLogin) {
		loggedInLayout.setVisibility(isLogin ? LinearLayout.VISIBLE
				: LinearLayout.GONE);
		notLoggedInLayout.setVisibility(isLogin ? LinearLayout.GONE
				: LinearLayout.VISIBLE);
	}

	public void userLoginBtnClick(View view) {
		String mobilePhone = userNameEditText.getText().toString().trim();
		String pwd = pwdEditText.getText().toString().trim();
		// The checks run in order: empty fields, then format, then network. A request starts only
		// when all of them pass.
		if (mobilePhone.isEmpty() || pwd.isEmpty()
				|| !AppUtils.isValidPhone(mobilePhone)
				|| !AppUtils.isValidPassword(pwd)) {
			AppUtils.showToast(this, "请输入正确的手机号和密码！", Toast.LENGTH_SHORT,
					Gravity.BOTTOM);
		} else if (!AppUtils.isNetworkConnected(this)) {
			AppUtils.showToast(this, "网络异常，请检查网络是否连接！",
					Toast.LENGTH_SHORT, Gravity.BOTTOM);
		} else {
			new Thread(loginRunnable).start();
		}
	}

	/**
	 * Runs on the worker thread. It posts -1 before the request so the spinner shows while the
	 * call runs, then posts the returned code unchanged, so LoginHandler decides what each value
	 * means.
	 */
	final void doLogin() {

		loginHandler.sendEmptyMessage(-1);

		String account = userNameEditText.getText().toString().trim();
		String pwd = pwdEditText.getText().toString().trim();

		String alias = AppUtils.getClientId(this);
		int responseCode = ApiClient.login(alias, account, pwd);
		loginHandler.sendEmptyMessage(responseCode);		
	}

	public void userRegisterTextViewClick(View view) {
		Intent registerIntent = new Intent(this, UserRegisterActivity.class);
		// Request code 0 is not checked in onActivityResult. Only the result code matters there.
		startActivityForResult(registerIntent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 20 switches to the logged-in view. Unlike LoginHandler, this path
		// writes nothing to preferences.
		if (20 == resultCode) {
			headerTextView.setText(R.string.user_info);
			setLoginState(true);
		}
	}

	public void userForgetPwdTextViewClick(View view) {
		Intent forgetPwdIntent = new Intent(this, UserGetPwdActivity.class);
		this.startActivity(forgetPwdIntent);
	}

	public void resetPwdBtnClick(View view) {
		Intent resetPwdIntent = new Intent(this, UserResetPwdActivity.class);
		this.startActivity(resetPwdIntent);
	}

	public void userInfoBtnClick(View view) {
		Intent userEditIntent = new Intent(this, UserEditActivity.class);
		this.startActivity(userEditIntent);
	}

	public void myAcciBtnClick(View view) {
		Intent myAcciIntent = new Intent(this, YeWuListActivity.class);
		this.startActivity(myAcciIntent);
	}
	
	public void myMoveCarBtnClick(View view) {
		Intent myMoveCarIntent = new Intent(this, MoveCarListActivity.class);
		this.startActivity(myMoveCarIntent);
	}

	public void userLogoutBtnClick(View view) {
		// logined is set to "false" rather than removed, and onCreate treats that the same as a
		// missing key.
		preferences.edit().putString("logined", "false").commit();
		preferences.edit().remove("userName").commit();

		headerTextView.setText(R.string.action_login_space);

		setLoginState(false);
	}

	@Override
    public void onResume() {
        super.onResume();
    }
}
