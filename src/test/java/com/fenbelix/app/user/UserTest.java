/*
 * Runs the account screens against the shared server's user service: registering with an SMS code,
 * logging in and out, recovering and changing a password, editing the profile and opening the
 * user's own lists. account creates an account straight through the service before any screen
 * opens. It reads the verification code from the service's SMS log through lastSms. loggedIn
 * judges state only by which of two layouts is visible, and toast waits for messages that follow a
 * server round trip.
 */
package com.fenbelix.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenbelix.ajjj.AppTest;
import com.fenbelix.ajjj.MainActivity;
import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.accident.YeWuListActivity;
import com.fenbelix.ajjj.movecar.MoveCarListActivity;
import com.fenbelix.android.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer;
import server.UserService;

@RunWith(RobolectricTestRunner.class)
public class UserTest extends AppTest {

	private static UserService users() throws Exception {
		return StandInServer.shared().users;
	}

	/** The last SMS the server sent to the phone, as its log shows it. */
	private static String lastSms(String phone) throws Exception {
		List<String> sms = users().sms;
		// The log is scanned from the newest entry back, so the latest message to that phone wins;
		// "" is returned when there is none.
		for (int i = sms.size() - 1; i >= 0; i--) {
			// The ": " after the number keeps a short number from matching a longer one;
			// "1360000001" would otherwise match "13600000011: ...".
			if (sms.get(i).startsWith(phone + ": ")) {
				return sms.get(i);
			}
		}
		return "";
	}

	/** An account made on the server beforehand. */
	private static void account(String phone, String pwd) throws Exception {
		Map<String, String> p = new HashMap<>();
		p.put("clientKey", AppUtils.apiKey);
		p.put("userName", phone);
		users().answer("generateValidateCode", p);
		String sms = lastSms(phone);
		// The code is taken as the last six characters of the message, so a phone with no message
		// gives "" and substring throws.
		p.put("validateCode", sms.substring(sms.length() - 6));
		p.put("pwd", pwd);
		// The service answers "0" when registration succeeds.
		assertEquals("0", users().answer("register", p));
	}

	private static UserActivity openUser() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.homeUserTile).performClick();
		return next(main, UserActivity.class);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void toast(String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static boolean loggedIn(UserActivity user) {
		// Logged in means both things at once: the logged-in layout is shown and the other is
		// gone.
		return user.findViewById(R.id.userLoginedLayout).getVisibility() == View.VISIBLE
				&& user.findViewById(R.id.userNotLoginedLayout).getVisibility() == View.GONE;
	}

	private static void login(UserActivity user, String phone, String pwd) {
		type(user, R.id.userNameEditText, phone);
		type(user, R.id.userPwdEditText, pwd);
		user.findViewById(R.id.userLoginBtn).performClick();
	}

	private static void register(UserRegisterActivity register, String phone, String code) {
		type(register, R.id.userRegisterNameEditText, phone);
		// Every registration uses the same password; only the phone number and the code vary.
		type(register, R.id.userRegisterPwdEditText, "246810");
		type(register, R.id.userRegisterGetValidateCodeEditText, code);
		register.findViewById(R.id.userRegisterBtn).performClick();
	}

	@Test
	public void registerWithSmsCodeLogsIn() throws Exception {
		account("13600000001", "111111");
		UserActivity user = openUser();
		assertTrue(!loggedIn(user));
		user.findViewById(R.id.userRegisterTextView).performClick();
		Intent request = shadowOf(user).getNextStartedActivity();
		UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class, request).setup().get();

		register(register, "13600000001", "000000");
		// A number already registered through account is refused.
		toast("该手机号已被注册！");
		type(register, R.id.userRegisterNameEditText, "13600000002");
		register.findViewById(R.id.userRegisterGetValidateCodeBtn).performClick();
		toast("验证码已经发往您的手机。");
		String sms = lastSms("13600000002");
		String code = sms.substring(sms.length() - 6);
		// The wrong code always differs from the real one: "000001" is sent if the real code is
		// "000000", and "000000" otherwise.
		register(register, "13600000002", code.equals("000000") ? "000001" : "000000");
		toast("验证码错误！");
		register(register, "13600000002", code);
		// A successful registration finishes the form.
		waitFor(register::isFinishing);

		// The result goes back with no data. The user screen then shows the logged-in state and
		// keeps the phone as userName.
		shadowOf(user).receiveResult(request, shadowOf(register).getResultCode(), null);
		assertTrue(loggedIn(user));
		assertEquals("13600000002", user.getSharedPreferences(AppUtils.prefsFileName, Context.MODE_PRIVATE)
				.getString("userName", ""));
	}

	@Test
	public void logoutThenLoginWithPassword() throws Exception {
		account("13600000011", "135791");
		UserActivity user = openUser();
		login(user, "1360000001", "135791");
		// "1360000001" has ten digits, so it is refused on the device with an immediate toast. The
		// wrong password below needs the server, hence the wait.
		assertEquals("请输入正确的手机号和密码！", ShadowToast.getTextOfLatestToast());
		login(user, "13600000011", "135790");
		toast("手机号或密码错误！");
		login(user, "13600000011", "135791");
		waitFor(() -> loggedIn(user));
		assertEquals(user.getString(R.string.user_info),
				((TextView) user.findViewById(R.id.userInfoHeaderTextView)).getText().toString());

		user.findViewById(R.id.userLogoutBtn).performClick();
		assertTrue(!loggedIn(user));
		// Logging out writes "false" to the logined preference.
		assertEquals("false", user.getSharedPreferences(AppUtils.prefsFileName, Context.MODE_PRIVATE)
				.getString("logined", ""));
	}

	@Test
	public void forgotPasswordIsSentToKnownPhonesOnly() throws Exception {
		account("13600000021", "224466");
		UserActivity user = openUser();
		user.findViewById(R.id.userForgetPwdTextView).performClick();
		UserGetPwdActivity getPwd = next(user, UserGetPwdActivity.class);
		type(getPwd, R.id.userGetPwdNameEditText, "13600000029");
		getPwd.findViewById(R.id.userGetPwdBtn).performClick();
		toast("该手机号未注册！");
		type(getPwd, R.id.userGetPwdNameEditText, "13600000021");
		getPwd.findViewById(R.id.userGetPwdBtn).performClick();
		toast("密码已经发到您的手机！");
		// The SMS sent to a known phone ends with that account's current password.
		assertTrue(lastSms("13600000021").endsWith("224466"));
	}

	@Test
	public void changedPasswordReplacesTheOldOne() throws Exception {
		account("13600000031", "100200");
		UserActivity user = openUser();
		login(user, "13600000031", "100200");
		waitFor(() -> loggedIn(user));
		user.findViewById(R.id.resetPwdBtn).performClick();
		UserResetPwdActivity reset = next(user, UserResetPwdActivity.class);
		// The reset form opens filled with the logged-in phone number.
		assertEquals("13600000031", ((EditText) reset.findViewById(R.id.userResetPwdNameEditText)).getText().toString());
		type(reset, R.id.userResetPwdEditText, "999999");
		type(reset, R.id.userResetPwdNewEditText, "300400");
		reset.findViewById(R.id.userResetPwdBtn).performClick();
		// A wrong old password is refused by the server.
		toast("用户名或密码错误！");
		type(reset, R.id.userResetPwdEditText, "100200");
		reset.findViewById(R.id.userResetPwdBtn).performClick();
		toast("密码修改成功！");

		user.findViewById(R.id.userLogoutBtn).performClick();
		login(user, "13600000031", "100200");
		// After the change, the old password fails and the new one logs in.
		toast("手机号或密码错误！");
		login(user, "13600000031", "300400");
		waitFor(() -> loggedIn(user));
	}

	@Test
	public void profileShowsSavesAndRefreshesOnce() throws Exception {
		account("13600000041", "121212");
		UserActivity user = openUser();
		login(user, "13600000041", "121212");
		waitFor(() -> loggedIn(user));
		user.findViewById(R.id.userInfoBtn).performClick();
		UserEditActivity edit = next(user, UserEditActivity.class);
		TextView points = (TextView) edit.findViewById(R.id.userPointsTextView);
		// The points label becomes visible once the profile has loaded.
		waitFor(() -> points.getVisibility() == View.VISIBLE);
		assertEquals("13600000041", ((EditText) edit.findViewById(R.id.cellphoneEditEditText)).getText().toString());

		type(edit, R.id.fullNameEditEditText, "张三");
		((RadioButton) edit.findViewById(R.id.femaleRadioButton)).setChecked(true);
		type(edit, R.id.emailEditEditText, "zs@example.com");
		type(edit, R.id.userPwdEditEditText, "000000");
		edit.findViewById(R.id.userEditBtn).performClick();
		// Saving the profile requires the current password.
		toast("用户名或密码错误！");
		type(edit, R.id.userPwdEditEditText, "121212");
		edit.findViewById(R.id.userEditBtn).performClick();
		toast("用户信息修改成功！");

		type(edit, R.id.fullNameEditEditText, "");
		// Refresh reloads the profile from the server, so the cleared name field comes back with
		// the saved name.
		edit.findViewById(R.id.userEditRefreshImg).performClick();
		waitFor(() -> "张三".equals(((EditText) edit.findViewById(R.id.fullNameEditEditText)).getText().toString()));
		assertTrue(((RadioButton) edit.findViewById(R.id.femaleRadioButton)).isChecked());
		assertEquals("zs@example.com", ((EditText) edit.findViewById(R.id.emailEditEditText)).getText().toString());
		// A new account has zero points.
		assertEquals("积分：0分", points.getText().toString());
	}

	@Test
	public void myAccidentsAndMoveCarRequestsOpenTheirLists() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences(AppUtils.prefsFileName, Context.MODE_PRIVATE)
				.edit().putString("logined", "true").putString("userName", "13600000051").commit();
		UserActivity user = openUser();
		assertTrue(loggedIn(user));
		user.findViewById(R.id.myAcciBtn).performClick();
		next(user, YeWuListActivity.class);
		user.findViewById(R.id.myMoveCarBtn).performClick();
		next(user, MoveCarListActivity.class);
	}
}
