/*
 * Covers the move-car request and the screens around it: the request form in MoveCarActivity, its
 * help page, the list of the user's own requests with their status page and chat, and the hotline
 * screen. A request needs a photo and a local plate and must pass a confirm dialog. It is then
 * uploaded, and the returned order number is stored in YwIdStore as a move-car case. The status
 * page at moveCarUrl, built from the user name and that number, then shows the plate, location and
 * photo count. assertDials checks that phone buttons start a call intent.
 */
package com.fenbelix.ajjj.movecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbelix.ajjj.AppTest;
import com.fenbelix.ajjj.MainActivity;
import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.chat.ChatActivity;
import com.fenbelix.ajjj.db.YwIdStore;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.RecordInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoveCarTest extends AppTest {

	private static MoveCarActivity openMoveCar() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.tabhomeMoveCarLayout).performClick();
		return next(main, MoveCarActivity.class);
	}

	private static String dialogMessage() {
		// Text of the latest dialog's dialog_message view.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString();
	}

	private static void assertDials(android.app.Activity from) {
		Intent call = shadowOf(from).getNextStartedActivity();
		// ACTION_CALL places the call directly, unlike ACTION_DIAL. Each phone button in these
		// tests calls the same number.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:00000000000", call.getDataString());
	}

	@Test
	public void requestUploadsPhotoPlateAndLocationAndOpensMyRequests() throws Exception {
		// A network fix stamped with the current time becomes the last known location, so the
		// request carries 30.8911, 120.0862 and the status page below can show them.
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(30.8911);
		fix.setLongitude(120.0862);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		MoveCarActivity moveCar = openMoveCar();
		assertEquals("浙E", moveCar.carNoEdit.getText().toString());
		moveCar.userNameEdit.setText("13800005555");

		moveCar.findViewById(R.id.moveCarSubmitBtn).performClick();
		// The checks run in order: with no photo the photo toast comes first, and once there is a
		// photo the prefix-only plate 浙E is refused.
		assertEquals("请拍摄阻挡车辆的照片！", ShadowToast.getTextOfLatestToast());
		takePhoto(moveCar, R.id.moveCarSelectPic1Btn);
		// The message argument shows the actual path if the assertion fails.
		assertTrue(AppUtils.tempPath, AppUtils.tempPath.endsWith("_2.jpg"));
		moveCar.findViewById(R.id.moveCarSubmitBtn).performClick();
		assertEquals("请输入正确的本地车牌号！", ShadowToast.getTextOfLatestToast());

		moveCar.carNoEdit.setText("浙E12345");
		moveCar.findViewById(R.id.moveCarSubmitBtn).performClick();
		// The first positive click confirms the submission. The result dialog then reports 编号为
		// followed by the order number kept in orderId.
		clickDialogButton(R.id.btn_positive);
		waitFor(() -> dialogMessage().contains("编号为"));
		String number = moveCar.orderId;
		assertTrue(dialogMessage().contains("编号为" + number));
		RecordInfo2 saved = new YwIdStore(moveCar).getYwId(number);
		assertEquals(AppUtils.typeMoveCar, saved.getYwType());
		assertEquals("13800005555", saved.getUserName());

		// moveCarUrl takes the user name as {0} and the order number as {1}; the status WebView is
		// checked against the same substitution later.
		String page = fetch(AppUtils.moveCarUrl.replace("{0}", "13800005555").replace("{1}", number));
		assertTrue(page, page.contains("车牌：浙E12345") && page.contains("纬度 30.8911，经度 120.0862"));
		assertTrue(page, page.contains("照片：1 张"));

		// The result dialog's positive button leads to the request list.
		clickDialogButton(R.id.btn_positive);
		next(moveCar, MoveCarListActivity.class);
	}

	@Test
	public void pickedItemWithoutFilePathLeavesThePhotoMissing() throws Exception {
		MoveCarActivity moveCar = openMoveCar();
		photoSource(moveCar, R.id.moveCarSelectPic1Btn, 1);
		Intent pick = shadowOf(moveCar).getNextStartedActivityForResult().intent;
		// an item of a provider that this device lacks: its query finds nothing
		shadowOf(moveCar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs.example/document/7")));
		// The picked item yields no file path, so the photo stays unset and submit still asks for
		// one.
		moveCar.findViewById(R.id.moveCarSubmitBtn).performClick();
		assertEquals("请拍摄阻挡车辆的照片！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void helpPageOpensFromForm() {
		MoveCarActivity moveCar = openMoveCar();
		moveCar.findViewById(R.id.movecar_help_img).performClick();
		MoveCarHelpActivity help = next(moveCar, MoveCarHelpActivity.class);
		WebView web = (WebView) help.findViewById(R.id.moveCarHelpWebView);
		// The help page is a bundled asset loaded into the WebView.
		assertEquals("file:///android_asset/moveCarHelp.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void myRequestsListOpenStatusChatDeleteAndDial() throws Exception {
		MoveCarActivity moveCar = openMoveCar();
		YwIdStore store = new YwIdStore(moveCar);
		store.addYwId(new RecordInfo2("202612160101", AppUtils.typeMoveCar, "2026-12-16 09:00:00", "13800005555"));
		store.addYwId(new RecordInfo2("202612160102", AppUtils.typeMoveCar, "2026-12-16 10:00:00", "13800006666"));
		// Two move-car cases and one accident case are stored. The list shows only the two
		// move-car cases, with the one stored second first.
		store.addYwId(new RecordInfo2("A1", AppUtils.typeAccident, "2026-12-16 11:00:00", "13800005555"));
		moveCar.findViewById(R.id.movecar_history_img).performClick();
		MoveCarListActivity list = next(moveCar, MoveCarListActivity.class);
		ListView rows = list.listView;
		shadowOf(rows).populateItems();
		assertEquals(2, rows.getCount());
		assertEquals("编号: 202612160102", ((TextView) rows.getChildAt(0).findViewById(R.id.mc_ywId)).getText().toString());

		shadowOf(rows).performItemClick(0);
		MoveCarDetailActivity status = next(list, MoveCarDetailActivity.class);
		WebView web = (WebView) status.findViewById(R.id.moveCarWebView);
		// The status page URL is built from the chosen case's own user name and id.
		assertEquals(AppUtils.moveCarUrl.replace("{0}", "13800006666").replace("{1}", "202612160102"),
				shadowOf(web).getLastLoadedUrl());
		status.findViewById(R.id.moveCarChatImg).performClick();
		next(status, ChatActivity.class);

		View row = rows.getChildAt(0);
		// The list stays open beneath the status and chat screens. Its delete may finish later,
		// hence the wait for the count; only the first stored move-car case remains.
		drag(rows, row, row.getWidth() - 10, 10);
		row.findViewById(R.id.mc_item_right_setup).performClick();
		waitFor(() -> rows.getCount() == 1);
		assertEquals("202612160101", ((RecordInfo2) store.getYwIdsByType(AppUtils.typeMoveCar).get(0)).getYwId());

		list.findViewById(R.id.moveCarListPhoneImg).performClick();
		assertDials(list);
	}

	@Test
	public void hotlineScreenDialsAndGoesBack() {
		MoveCarActivityNew hotline = Robolectric.setupActivity(MoveCarActivityNew.class);
		// The hotline screen calls the same number, and its header back button finishes it.
		hotline.findViewById(R.id.tools_move_car_phone).performClick();
		assertDials(hotline);
		hotline.findViewById(R.id.toolsMoveCarHeaderBakImg).performClick();
		assertTrue(hotline.isFinishing());
	}
}
