/*
 * Registration screen with two server calls: request a validation code for the phone number, then
 * register with the phone, password and code. Each tap validates its inputs, then starts a
 * runnable on a new thread that calls requestValidateCode or doRegister. Those methods post -1 and
 * then the server's code to their own handler, which updates the UI.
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
import android.widget.Toast;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.api.ApiClient;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExitApp;

public class UserRegisterActivity extends SwipeBackActivity {

	private ImageView backImage;
	EditText nameEditText;
	private EditText pwdEditText;
	private EditText validateCodeEditText;
	Button registerButton;
	Button getValidateCodeButton;
	ProgressBar progressBar;

	SharedPreferences preferences;

	/**
	 * There is one runnable and handler pair per server call, so the two calls' result codes are
	 * handled separately.
	 */
	Runnable registerRunnable = new RegisterLoadRunnable(this);
	private Handler registerHandler = new RegisterHandler(this);

	Runnable getValidateCodeRunnable = new RegisterCodeRunnable(this);
	private Handler getValidateCodeHandler = new RegisterCodeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_register);

		ExitApp.getInstance().addActivity(this);

		preferences = this.getSharedPreferences(AppUtils.prefsFileName,
				Context.MODE_PRIVATE);

		backImage = (ImageView) this.findViewById(R.id.userRegisterBakImg);
		backImage.setOnClickListener(new RegisterBackClickListener(this));

		progressBar = (ProgressBar) this
				.findViewById(R.id.user_register_progressbar);
		nameEditText = (EditText) this
				.findViewById(R.id.userRegisterNameEditText);
		pwdEditText = (EditText) this
				.findViewById(R.id.userRegisterPwdEditText);
		validateCodeEditText = (EditText) this
				.findViewById(R.id.userRegisterGetValidateCodeEditText);
		registerButton = (Button) this.findViewById(R.id.userRegisterBtn);
		getValidateCodeButton = (Button) this
				.findViewById(R.id.userRegisterGetValidateCodeBtn);
	}

	public void userRegisterBtnClick(View view) {

		String mobilePhone = nameEditText.getText().toString().trim();
		String pwd = pwdEditText.getText().toString().trim();

		// Phone and password are checked before the code, so a bad code is reported only once they
		// pass.
		if (!AppUtils.isValidPhone(mobilePhone)
				|| !AppUtils.isValidPassword(pwd)) {
			AppUtils.showToast(this, "请输入正确的手机号和密码！", Toast.LENGTH_SHORT,
					Gravity.BOTTOM);
		} else {

			String validateCode = validateCodeEditText.getText().toString()
					.trim();
			if (!AppUtils.isValidSmsCode(validateCode)) {
				AppUtils.showToast(this, "请输入6位数字验证码！", Toast.LENGTH_SHORT,
						Gravity.BOTTOM);
			} else if (!AppUtils.isNetworkConnected(this)) {
				AppUtils.showToast(this, "网络异常，请检查网络是否连接！",
						Toast.LENGTH_SHORT, Gravity.BOTTOM);
			} else {
				new Thread(registerRunnable).start();
			}
		}
	}

	final void doRegister() {

		// Posting -1 before the request lets the handler show progress while the call runs.
		registerHandler.sendEmptyMessage(-1);

		String account = nameEditText.getText().toString().trim();
		String pwd = pwdEditText.getText().toString().trim();
		// The fields are read again on the worker thread, so edits made after the tap are what
		// gets sent.
		String verifyCode = validateCodeEditText.getText().toString().trim();

		String alias = AppUtils.getClientId(this);
		int responseCode = ApiClient.register(alias, account, pwd, verifyCode);
		registerHandler.sendEmptyMessage(responseCode);
	}

	public void userRegisterGetValidateCodeBtnClick(View view) {
		// Only the phone number is checked here. No network check runs before this request.
		if (!AppUtils.isValidPhone(nameEditText.getText().toString().trim())) {
			AppUtils.showToast(this, "请输入正确的手机号！", Toast.LENGTH_SHORT,
					Gravity.BOTTOM);
		} else {
			new Thread(getValidateCodeRunnable).start();
		}
	}

	final void requestValidateCode() {
		getValidateCodeHandler.sendEmptyMessage(-1);
		String name = nameEditText.getText().toString().trim();
		String alias = AppUtils.getClientId(this);
		// The code goes unchanged to getValidateCodeHandler.
		int responseCode = ApiClient.generateValidateCode(alias, name);
		getValidateCodeHandler.sendEmptyMessage(responseCode);
	}
}
