/*
 * Drives the settings screens from the home tile down to each settings row, and checks what each
 * screen saves, starts or sends. openRow clicks a row and returns the activity that row started,
 * or the settings list itself when the row starts nothing. An add or edit form is opened with
 * form, which only peeks at the pending start request. It is closed with returnResult, which then
 * takes that same request and delivers the form's result, so form must come before returnResult
 * for each form. The car and driver tests read the stored records back through their repositories
 * to confirm what the screens wrote.
 */
package com.fenbelix.ajjj.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.android.pushservice.PushService;
import com.fenbelix.ajjj.AppTest;
import com.fenbelix.ajjj.MainActivity;
import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.db.AutoRepository;
import com.fenbelix.ajjj.db.DriverDao;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.BaseInfo;
import com.fenbelix.android.util.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SetUpTest extends AppTest {

	/** Home, its settings tile, then the settings row at the position. */
	private static Activity openRow(int position) {
		// The settings list is reached the way a user reaches it: the home activity is set up, its
		// settings tile is clicked, and next resolves the SetUpActivity that the click started.
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.homeSetUpTile).performClick();
		SetUpActivity setUp = next(main, SetUpActivity.class);
		shadowOf((ListView) setUp.findViewById(R.id.setup_cornerlistview)).performItemClick(position);
		// getNextStartedActivity takes the row's start request. A null here means the row acted
		// inside the settings activity, as row 3 does, so that activity is returned for the caller
		// to cast.
		Intent intent = shadowOf(setUp).getNextStartedActivity();
		if (intent == null) {
			return setUp;
		}
		// The started activity is built from the very intent the row sent, so it sees any extras
		// put on it, and setup() brings it to a resumed, visible state.
		return Robolectric.buildActivity(intentClass(intent), intent).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> intentClass(Intent intent) {
		try {
			// The target class is loaded from the intent's component name. A name that does not
			// load fails the test as an AssertionError instead of surfacing a checked exception.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the form the activity opened for a result, and hands its result back. */
	private static <T extends Activity> T form(Activity from, Class<T> type) {
		// peekNextStartedActivity leaves the request pending, so returnResult can later take the
		// same intent and pass it to receiveResult as the request being answered.
		Intent intent = shadowOf(from).peekNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void returnResult(Activity from, Activity form) {
		// A form that has not finished has not settled its result, so the test stops here rather
		// than deliver a partial one.
		assertTrue(form.isFinishing());
		// receiveResult pairs the taken request with the form's result code and data. This runs
		// the list activity's result handling as if the form had closed on a device.
		shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivity(), shadowOf(form).getResultCode(),
				shadowOf(form).getResultIntent());
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Focuses the date field and picks the date in its picker. */
	private static void pickDate(Activity activity, int field, int year, int month, int day) {
		View edit = activity.findViewById(field);
		// The focus listener is called directly with hasFocus true, which is what opens the
		// picker, so the picker is the latest dialog on the next line.
		edit.getOnFocusChangeListener().onFocusChange(edit, true);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are zero-based, so (2027, 2, 15) ends up in the field as
		// 2027-03-15.
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the positive button, so the field holds
		// the chosen date once this method returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View row(ListView list, int position) {
		// populateItems makes the list create its child views; without it, getChildAt would have
		// no row to return.
		shadowOf(list).populateItems();
		return list.getChildAt(position);
	}

	@Test
	public void commonSettingsLoadSaveAndSwitchPush() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(AppUtils.prefsFileName,
				Context.MODE_PRIVATE);
		// The preferences hold these flags as the strings "true" and "false". Both start off, so
		// the screen opens with messages refused.
		prefs.edit().putString("acceptMsgSend", "false").putString("donotAcceptMsgNight", "false").commit();
		CommonActivity common = (CommonActivity) openRow(0);
		assertFalse(common.acceptMsgToggle.isChecked());
		// The night toggle is only usable while messages are accepted. It starts disabled and
		// follows each change of the first toggle below.
		assertFalse(common.donotAcceptMsgNightToggle.isEnabled());

		common.acceptMsgToggle.performClick();
		assertTrue(common.donotAcceptMsgNightToggle.isEnabled());
		common.donotAcceptMsgNightToggle.performClick();
		common.findViewById(R.id.commonSetupEditSaveBtn).performClick();
		assertEquals("true", prefs.getString("acceptMsgSend", ""));
		assertEquals("true", prefs.getString("donotAcceptMsgNight", ""));
		// Saving with messages accepted starts the push service, and saving with them turned off
		// below stops it.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PushService.class.getName(), started.getComponent().getClassName());

		common.acceptMsgToggle.performClick();
		assertFalse(common.donotAcceptMsgNightToggle.isEnabled());
		common.findViewById(R.id.commonSetupEditSaveBtn).performClick();
		assertEquals("false", prefs.getString("acceptMsgSend", ""));
		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		assertEquals(PushService.class.getName(), stopped.getComponent().getClassName());
	}

	@Test
	public void carsAddEditValidateAndDelete() {
		AutoListActivity cars = (AutoListActivity) openRow(1);
		cars.findViewById(R.id.setupAutoAddImg).performClick();
		AutoAddActivity add = form(cars, AutoAddActivity.class);
		// The frame number must have six characters: "12345" is refused with a toast, and "123456"
		// below passes.
		type(add, R.id.editTextSetupAutoAddCarNo, "浙E12345");
		type(add, R.id.editTextSetupAutoAddCarSerialNo, "12345");
		add.findViewById(R.id.autoSetupAddSaveBtn).performClick();
		assertEquals("请输入6位车架号！", ShadowToast.getTextOfLatestToast());
		type(add, R.id.editTextSetupAutoAddCarSerialNo, "123456");
		((Spinner) add.findViewById(R.id.spinnerSetupAutoAddCarType)).setSelection(0);
		// The spinner's first entry is the vehicle type coded "01", which the saved row shows by
		// name below.
		pickDate(add, R.id.autoNextValidateTimeSetupAutoAddEditText, 2027, 2, 15);
		assertEquals("2027-03-15", ((EditText) add.findViewById(R.id.autoNextValidateTimeSetupAutoAddEditText)).getText().toString());
		((ToggleButton) add.findViewById(R.id.validateAutoAddSetupToggleButton)).setChecked(true);
		add.findViewById(R.id.autoSetupAddSaveBtn).performClick();
		returnResult(cars, add);
		// The list refreshes on the returned result, so its first row is the car just saved.
		View row = row(cars.listView, 0);
		assertEquals("浙E12345", text(row, R.id.tv_carno_setup));
		assertEquals(AppUtils.getVehicleTypeName("01"), text(row, R.id.tv_cartype_setup));
		assertEquals("2027-03-15", text(row, R.id.auto_tv_nextvalidatetime_setup));

		cars.findViewById(R.id.setupAutoAddImg).performClick();
		AutoAddActivity again = form(cars, AutoAddActivity.class);
		type(again, R.id.editTextSetupAutoAddCarNo, "浙E12345");
		type(again, R.id.editTextSetupAutoAddCarSerialNo, "654321");
		again.findViewById(R.id.autoSetupAddSaveBtn).performClick();
		// A plate that is already stored is refused with a toast and the form stays open. Its
		// pending start request is then discarded, so that the edit form's request is the one
		// form() finds next.
		assertEquals("请车辆信息已经存在！", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
		shadowOf(cars).getNextStartedActivity();

		shadowOf(cars.listView).performItemClick(0);
		AutoEditActivity edit = form(cars, AutoEditActivity.class);
		assertEquals("123456", ((EditText) edit.findViewById(R.id.editTextSetupCarSerialNo)).getText().toString());
		type(edit, R.id.editTextSetupCarSerialNo, "777777");
		edit.findViewById(R.id.autoSetupEditSaveBtn).performClick();
		returnResult(cars, edit);
		AutoRepository store = new AutoRepository(cars);
		// The edited frame number is the value the store returns through getType.
		assertEquals("777777", store.getCarByNo("浙E12345").getType());

		row = row(cars.listView, 0);
		String id = text(row, R.id.auto_tv_id_setup);
		// The row's validate control changes the stored status of the car from 1 to 0.
		assertEquals(1, store.getCarById(id).getStatus());
		row.findViewById(R.id.auto_tv_validate_setup).performClick();
		assertEquals(0, store.getCarById(id).getStatus());

		// Dragging the row exposes its right-hand view, and clicking that view removes the car
		// from both the list and the store.
		drag(cars.listView, row, row.getWidth() - 10, 10);
		row.findViewById(R.id.auto_item_right_setup).performClick();
		assertEquals(0, cars.listView.getCount());
		assertNull(store.getCarByNo("浙E12345"));
	}

	@Test
	public void driversAddEditValidateAndDelete() {
		DriverListActivity drivers = (DriverListActivity) openRow(2);
		drivers.findViewById(R.id.setupDriverAddImg).performClick();
		DriverAddActivity add = form(drivers, DriverAddActivity.class);
		type(add, R.id.editTextSetupDriverAddName, "张三");
		type(add, R.id.editTextSetupDriverAddIdentity, "33050119900101123");
		add.findViewById(R.id.driverSetupAddSaveBtn).performClick();
		// An identity number of 17 digits is refused, and the 18-digit one below is accepted.
		assertEquals("请输入18位身份证号！", ShadowToast.getTextOfLatestToast());
		type(add, R.id.editTextSetupDriverAddIdentity, "330501199001011234");
		// Month 0 is January, so the field and the saved row read 2027-01-09.
		pickDate(add, R.id.nextValidateTimeSetupDriverAddEditText, 2027, 0, 9);
		add.findViewById(R.id.driverSetupAddSaveBtn).performClick();
		returnResult(drivers, add);
		View row = row(drivers.driverListView, 0);
		assertEquals("张三", text(row, R.id.tv_drivername_setup));
		assertEquals("330501199001011234", text(row, R.id.tv_driveridentity_setup));
		assertEquals("2027-01-09", text(row, R.id.tv_nextvalidatetime_setup));

		drivers.findViewById(R.id.setupDriverAddImg).performClick();
		DriverAddActivity again = form(drivers, DriverAddActivity.class);
		type(again, R.id.editTextSetupDriverAddName, "李四");
		type(again, R.id.editTextSetupDriverAddIdentity, "330501199001011234");
		again.findViewById(R.id.driverSetupAddSaveBtn).performClick();
		// The same identity number under another name is refused, and the pending request of that
		// form is discarded on the next line.
		assertEquals("该驾驶证已经存在！", ShadowToast.getTextOfLatestToast());
		shadowOf(drivers).getNextStartedActivity();

		shadowOf(drivers.driverListView).performItemClick(0);
		DriverEditActivity edit = form(drivers, DriverEditActivity.class);
		assertEquals("张三", ((EditText) edit.findViewById(R.id.editTextSetupDriverName)).getText().toString());
		type(edit, R.id.editTextSetupDriverName, "张三丰");
		edit.findViewById(R.id.driverSetupEditSaveBtn).performClick();
		returnResult(drivers, edit);
		DriverDao store = new DriverDao(drivers);
		Profile saved = store.getDriverByIdentity("330501199001011234");
		// The edited name is the value the store returns through getAddress.
		assertEquals("张三丰", saved.getAddress());

		row = row(drivers.driverListView, 0);
		// Before validation the stored age is 0, and the row's validate control sets it to 1.
		assertEquals(0, saved.getAge());
		row.findViewById(R.id.tv_validate_setup).performClick();
		assertEquals(1, store.getDriverByIdentity("330501199001011234").getAge());

		drag(drivers.driverListView, row, row.getWidth() - 10, 10);
		row.findViewById(R.id.item_right_setup).performClick();
		assertEquals(0, drivers.driverListView.getCount());
		assertNull(store.getDriverByIdentity("330501199001011234"));
	}

	@Test
	public void feedbackReachesServerWithClientIdAndText() throws Exception {
		// The list may already hold earlier entries, so its size is noted first and only the entry
		// at that index is checked.
		List<Map<String, String>> received = StandInServer.shared().tools.feedback;
		int before = received.size();
		FeedbackActivity feedback = (FeedbackActivity) openRow(4);
		type(feedback, R.id.feedbackEditText, "希望增加违法地点地图");
		feedback.findViewById(R.id.feedbackSaveBtn).performClick();
		// The send runs off the main thread, so the test waits for exactly one new entry to
		// arrive.
		waitFor(() -> received.size() == before + 1);
		assertEquals(AppUtils.getClientId(feedback), received.get(before).get("clientId"));
		assertEquals("希望增加违法地点地图", received.get(before).get("content"));
		// The send task's workers are awaited, so none is still running when the test ends.
		awaitWorkers(FeedbackActivity.FeedbackSendTask.class.getName());
	}

	@Test
	public void aboutShowsVersionAndDials() {
		AboutUsActivity about = (AboutUsActivity) openRow(5);
		assertEquals("软件版本：1.0，扫描下载：", ((TextView) about.findViewById(R.id.aboutus_item_version)).getText().toString());
		about.findViewById(R.id.aboutus_item_phone).performClick();
		// Tapping the phone item starts a direct-call intent, not a dial screen.
		Intent call = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
	}

	@Test
	public void versionCheckOffersNewVersionThenSaysLatestOnceSkipped() throws Exception {
		// Row 3 starts no activity, so openRow returns the settings activity, and the check's
		// dialog opens over it.
		SetUpActivity setUp = (SetUpActivity) openRow(3);
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("发现新版本", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
		// Ticking the dialog's check box and then declining marks this version as skipped.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_checked).performClick();
		clickDialogButton(R.id.btn_negative);
		// Clearing the dialog record makes getLatestDialog null again, so the next wait ends only
		// on a new dialog and not on the one just closed.
		ShadowDialog.reset();
		// Running the same row's check again now yields the up-to-date message instead of the
		// offer.
		shadowOf((ListView) setUp.findViewById(R.id.setup_cornerlistview)).performItemClick(3);
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("当前版本已是最新版本",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
	}
}
