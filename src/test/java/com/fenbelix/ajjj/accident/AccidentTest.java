/*
 * Robolectric tests of the accident report screen, each reached from MainActivity's tile. They
 * cover a full report checked against the server's case page, the refusals before any upload, the
 * help page, and the saved-case list with open and swipe-to-delete. Photos come from AppTest's
 * camera and gallery helpers, whose media rows count from 1, so the first photo taken lands at
 * DCIM/IMG_1.jpg.
 */
package com.fenbelix.ajjj.accident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbelix.ajjj.AppTest;
import com.fenbelix.ajjj.MainActivity;
import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.db.YwIdStore;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.RecordInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccidentTest extends AppTest {

	/**
	 * Each call starts a new MainActivity, so calling it again opens a second AccidentActivity.
	 */
	private static AccidentActivity openAccident() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.homeAccidentTile).performClick();
		return next(main, AccidentActivity.class);
	}

	/**
	 * Slot 1 comes from the camera and slots 2 and 3 from the gallery, which meets the three-photo
	 * minimum.
	 */
	private static void fillThreePhotos(AccidentActivity accident) throws Exception {
		takePhoto(accident, R.id.accidentSelectPic1Btn);
		pickPhoto(accident, R.id.accidentSelectPic2Btn);
		pickPhoto(accident, R.id.accidentSelectPic3Btn);
	}

	@Test
	public void reportUploadsPhotosAndLocationAndOpensMyCases() throws Exception {
		// The report page must echo these coordinates back.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.8703);
		fix.setLongitude(120.0933);
		fix.setTime(System.currentTimeMillis());
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

		AccidentActivity accident = openAccident();
		fillThreePhotos(accident);
		assertEquals("loaded", accident.findViewById(R.id.accidentSelectPic1Img).getTag());
		// The kept path must end with this name, not the camera's own DCIM/IMG_1.jpg.
		assertTrue(AppUtils.photoPath1, AppUtils.photoPath1.endsWith("IMG_1_2.jpg"));
		// the screen opened again shows the same copies and makes no new ones
		openAccident();
		assertTrue(AppUtils.photoPath1, AppUtils.photoPath1.endsWith("IMG_1_2.jpg"));

		// more pics shows slots 4-6; a photo put in slot 4 and cleared leaves it out
		assertEquals(View.GONE, accident.findViewById(R.id.morePicsLinearLayout).getVisibility());
		accident.findViewById(R.id.morePicsArrowImg).performClick();
		assertEquals(View.VISIBLE, accident.findViewById(R.id.morePicsLinearLayout).getVisibility());
		pickPhoto(accident, R.id.accidentSelectPic4Btn);
		assertEquals(View.VISIBLE, accident.photoView4.getVisibility());
		// Item 2 of the source dialog clears the slot.
		photoSource(accident, R.id.accidentSelectPic4Btn, 2);
		assertEquals(View.GONE, accident.photoView4.getVisibility());
		assertNull(accident.photoView4.getTag());

		accident.userNameEdit.setText("13800001111");
		accident.userNameEdit2.setText("13900002222");
		accident.validateCodeEdit.setText("1234");
		accident.findViewById(R.id.accidentSubmitBtn).performClick();
		// The positive button of the confirm dialog starts the upload.
		clickDialogButton(R.id.btn_positive);
		// The upload finishes off the main thread; waitFor idles the looper until a number is set
		// and submit is enabled again.
		waitFor(() -> !accident.reportNumber.isEmpty() && accident.submitButton.isEnabled());
		String number = accident.reportNumber;
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
		assertTrue(message.getText().toString().contains("编号为" + number));
		// The number is saved locally with the reporter's phone and the accident type.
		RecordInfo2 saved = new YwIdStore(accident).getYwId(number);
		assertEquals("13800001111", saved.getUserName());
		assertEquals(AppUtils.typeAccident, saved.getYwType());

		// {0} takes the reporter's phone and {1} the case number.
		String page = fetch(AppUtils.accidentUrl.replace("{0}", "13800001111").replace("{1}", number));
		assertTrue(page, page.contains("纬度 30.8703，经度 120.0933"));
		// Three photos, because slot 4 was cleared and is not sent.
		assertTrue(page, page.contains("对方手机：13900002222") && page.contains("照片：3 张"));

		// The negative button opens the saved-case list.
		clickDialogButton(R.id.btn_negative);
		next(accident, YeWuListActivity.class);
	}

	@Test
	public void submitRefusesMissingPhotoWrongPhoneAndNoNetwork() throws Exception {
		AccidentActivity accident = openAccident();
		accident.userNameEdit.setText("13800001111");
		accident.userNameEdit2.setText("13900002222");
		pickPhoto(accident, R.id.accidentSelectPic1Btn);
		accident.findViewById(R.id.accidentSubmitBtn).performClick();
		// Only one photo is set, below the minimum of three.
		assertEquals("请选择至少3张事故现场照片！", ShadowToast.getTextOfLatestToast());

		fillThreePhotos(accident);
		// Ten digits, one short of a mobile number.
		accident.userNameEdit2.setText("1390000222");
		accident.findViewById(R.id.accidentSubmitBtn).performClick();
		assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());

		accident.userNameEdit2.setText("13900002222");
		ConnectivityManager network = (ConnectivityManager) accident.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no network, submit toasts instead of asking for confirmation.
		shadowOf(network).setActiveNetworkInfo(null);
		accident.findViewById(R.id.accidentSubmitBtn).performClick();
		assertEquals("网络异常，请检查网络是否连接！", ShadowToast.getTextOfLatestToast());
		// no confirm dialog came up: the latest is the photo source dialog
		assertEquals(ShadowAlertDialog.getLatestAlertDialog(), ShadowDialog.getLatestDialog());
	}

	@Test
	public void helpPageOpensFromAccidentScreen() {
		AccidentActivity accident = openAccident();
		accident.findViewById(R.id.accident_help_img).performClick();
		AccidentHelpActivity help = next(accident, AccidentHelpActivity.class);
		ShadowWebView web = shadowOf((android.webkit.WebView) help.findViewById(R.id.accidentHelpWebView));
		// The help page is a bundled asset.
		assertEquals("file:///android_asset/accidentHelp.html", web.getLastLoadedUrl());
	}

	@Test
	public void myCasesListNewestFirstOpensStatusAndDeletes() throws Exception {
		AccidentActivity accident = openAccident();
		YwIdStore store = new YwIdStore(accident);
		store.addYwId(new RecordInfo2("202612160001", AppUtils.typeAccident, "2026-12-16 09:00:00", "13800001111"));
		store.addYwId(new RecordInfo2("202612160002", AppUtils.typeAccident, "2026-12-16 10:00:00", "13800003333"));
		// The move-car record shares a phone with the first accident record but must not be
		// listed.
		store.addYwId(new RecordInfo2("M1", AppUtils.typeMoveCar, "2026-12-16 11:00:00", "13800001111"));
		accident.findViewById(R.id.accident_yewu_img).performClick();
		YeWuListActivity list = next(accident, YeWuListActivity.class);
		ListView rows = list.listView;
		// Builds the row views so getChildAt returns them.
		shadowOf(rows).populateItems();
		// The count is 2: only the two accident records, with M1 left out by type.
		assertEquals(2, rows.getCount());
		// Newest first: the 10:00 record tops the 09:00 one.
		assertEquals("编号: 202612160002", ((TextView) rows.getChildAt(0).findViewById(R.id.yw_ywId)).getText().toString());

		shadowOf(rows).performItemClick(0);
		YeWuActivity status = next(list, YeWuActivity.class);
		ShadowWebView web = shadowOf((android.webkit.WebView) status.findViewById(R.id.accidentWebView));
		// The status URL uses the row's own phone, 13800003333, not the other record's.
		assertEquals(AppUtils.accidentUrl.replace("{0}", "13800003333").replace("{1}", "202612160002"),
				web.getLastLoadedUrl());

		View row = rows.getChildAt(0);
		// Dragging from near the right edge to x=10 uncovers the row's delete control.
		drag(rows, row, row.getWidth() - 10, 10);
		row.findViewById(R.id.yw_item_right_setup).performClick();
		// The count drops only after the looper runs the deletion's follow-up.
		waitFor(() -> rows.getCount() == 1);
		List<?> left = store.getYwIdsByType(AppUtils.typeAccident);
		// The 10:00 record was deleted, leaving the 09:00 one.
		assertEquals("202612160001", ((RecordInfo2) left.get(0)).getYwId());
	}
}
