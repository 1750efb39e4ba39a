/*
 * Profile screen that loads the signed-in user's details when created or refreshed, and saves
 * edits. Loading and saving each run on a new thread. fetchUserInfo stores the server reply in
 * userInfo and signals UserInfoLoadHandler, which fills the form from it. saveUserInfo sends the
 * form and passes the result code to UserInfoSaveHandler. The account is taken from the userName
 * preference that login stores.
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
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.api.ApiClient;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExitApp;

public class UserEditActivity extends SwipeBackActivity {

	private ImageView backImage;
	ProgressBar progressBar;
	EditText userNameEditText;
	EditText fullNameEditText;
	RadioButton maleRadioButton;
	RadioButton femaleRadioButton;
	EditText emailEditText;
	EditText cellphoneEditText;
	private EditText pwdEditText;
	Button saveButton;
	TextView pointsTextView;

	SharedPreferences preferences;

	Runnable loadInfoRunnable = new UserInfoLoadRunnable(this);
	/**
	 * Written by fetchUserInfo on the worker thread and read by UserInfoLoadHandler only after
	 * code 0. That handler reads indices 1 to 5, and an empty index 0 counts as a failed load.
	 */
	String[] userInfo = null;
	/**
	 * Both handlers are built on the UI thread along with the activity, so messages from the
	 * worker threads are handled there.
	 */
	private Handler loadInfoHandler = new UserInfoLoadHandler(this);

	Runnable saveRunnable = new UserInfoSaveRunnable(this);
	private Handler saveHandler = new UserInfoSaveHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_edit);

		ExitApp.getInstance().addActivity(this);

		preferences = this.getSharedPreferences(AppUtils.prefsFileName,
				Context.MODE_PRIVATE);

		backImage = (ImageView) this.findViewById(R.id.userEditBakImg);
		backImage.setOnClickListener(new UserEditBackClickListener(this));

		progressBar = (ProgressBar) this
				.findViewById(R.id.user_edit_progressbar);

		userNameEditText = (EditText) this
				.findViewById(R.id.userNameEditEditText);
		fullNameEditText = (EditText) this
				.findViewById(R.id.fullNameEditEditText);
		maleRadioButton = (RadioButton) this.findViewById(R.id.maleRadioButton);
		femaleRadioButton = (RadioButton) this
				.findViewById(R.id.femaleRadioButton);
		emailEditText = (EditText) this.findViewById(R.id.emailEditEditText);
		cellphoneEditText = (EditText) this
				.findViewById(R.id.cellphoneEditEditText);
		pwdEditText = (EditText) this.findViewById(R.id.userPwdEditEditText);
		saveButton = (Button) this.findViewById(R.id.userEditBtn);

		pointsTextView = (TextView) this
				.findViewById(R.id.userPointsTextView);

		// Loading starts at once. The load handler enables or disables the save button when the
		// result arrives.
		loadUserInfo();
	}

	public void userEditRefreshImgClick(View view) {
		loadUserInfo();
	}

	private void loadUserInfo() {
		if (!AppUtils.isNetworkConnected(this)) {
			AppUtils.showToast(this, "网络异常，请检查网络是否连接！",
					Toast.LENGTH_SHORT, Gravity.BOTTOM);
		} else {
			new Thread(loadInfoRunnable).start();
		}
	}

	final void fetchUserInfo() {

		loadInfoHandler.sendEmptyMessage(-1);

		String alias = AppUtils.getClientId(this);
		// With no stored userName, an empty account is sent.
		String account = preferences.getString("userName", "");
		userInfo = ApiClient.getUserInfo(alias, account);
		// An empty first element maps to code 1, a failed load. Any other reply maps to 0 and
		// fills the form.
		loadInfoHandler.sendEmptyMessage(userInfo[0].isEmpty() ? 1 : 0);
	}

	public void userEditBtnClick(View view) {

		String pwd = pwdEditText.getText().toString().trim();

		// Only the password is validated. The other fields are sent as typed, trimmed.
		if (!AppUtils.isValidPassword(pwd)) {
			AppUtils.showToast(this, "请输入6位数字密码！", Toast.LENGTH_SHORT,
					Gravity.BOTTOM);
		} else if (!AppUtils.isNetworkConnected(this)) {
			AppUtils.showToast(this, "网络异常，请检查网络是否连接！",
					Toast.LENGTH_SHORT, Gravity.BOTTOM);
		} else {
			new Thread(saveRunnable).start();
		}
	}

	final void saveUserInfo() {

		saveHandler.sendEmptyMessage(-1);

		String account = userNameEditText.getText().toString().trim();
		String name = fullNameEditText.getText().toString().trim();
		// Any state other than male checked sends the female string, including when neither button
		// is checked.
		String gender = maleRadioButton.isChecked() ? getResources().getString(
				R.string.male) : getResources().getString(R.string.female);
		String email = emailEditText.getText().toString().trim();
		String phone = cellphoneEditText.getText().toString().trim();
		String pwd = pwdEditText.getText().toString().trim();

		String alias = AppUtils.getClientId(this);
		int responseCode = ApiClient.editUser(alias, account, pwd, name, gender,
				email, phone);
		// The code goes unchanged to UserInfoSaveHandler, which closes the screen only on 0.
		saveHandler.sendEmptyMessage(responseCode);
	}
}
