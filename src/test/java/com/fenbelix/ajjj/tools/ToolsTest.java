/*
 * Opens each tile of the tools screen from home and checks the screen it leads to, then looks more
 * closely at the pay, schools and fuel-use screens. openTools and tile chain clicks: a tile click
 * is followed by next, which resolves the activity that click started. One ToolsActivity serves
 * all tiles in a test, so each tile's start request is consumed before the next click. The schools
 * test also runs with the server's schools data removed, to see the error that follows the
 * retries.
 */
package com.fenbelix.ajjj.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbelix.ajjj.AppTest;
import com.fenbelix.ajjj.MainActivity;
import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.movecar.MoveCarActivityNew;
import com.fenbelix.ajjj.tools.date.DateActivity;
import com.fenbelix.ajjj.tools.oilwear.OilWearActivity;
import com.fenbelix.ajjj.tools.pay.PayActivity;
import com.fenbelix.ajjj.tools.schools.SchoolsActivity;
import com.fenbelix.ajjj.tools.study.StudyActivity;
import com.fenbelix.ajjj.tools.weibo.WeiboActivity;
import com.fenbelix.android.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest extends AppTest {

	private static ToolsActivity openTools() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.homeToolsTile).performClick();
		return next(main, ToolsActivity.class);
	}

	private static <T extends Activity> T tile(ToolsActivity tools, int tile, Class<T> screen) {
		tools.findViewById(tile).performClick();
		return next(tools, screen);
	}

	@Test
	public void tilesOpenTheirScreens() {
		ToolsActivity tools = openTools();
		DateActivity date = tile(tools, R.id.tabToolsOneLayout, DateActivity.class);
		date.findViewById(R.id.dateHeaderBakImg).performClick();
		// The back image of the date screen finishes that screen.
		assertTrue(date.isFinishing());
		tile(tools, R.id.tabToolsTwoLayout, PayActivity.class);
		tile(tools, R.id.tabToolsThreeLayout, SchoolsActivity.class);
		tile(tools, R.id.tabToolsFourLayout, MoveCarActivityNew.class);
		WeiboActivity weibo = tile(tools, R.id.tabToolsFiveLayout, WeiboActivity.class);
		// The web view loads a fixed profile page.
		assertEquals("http://weibo.com/u/0000000000",
				shadowOf((WebView) weibo.findViewById(R.id.weiboWebView)).getLastLoadedUrl());
		tile(tools, R.id.tabToolsSixLayout, OilWearActivity.class);
		StudyActivity study = tile(tools, R.id.tabToolsEightLayout, StudyActivity.class);
		// The study page is loaded from studyUrl with a query string appended.
		assertTrue(shadowOf((WebView) study.findViewById(R.id.studyWebView)).getLastLoadedUrl()
				.startsWith(AppUtils.studyUrl + "?"));

		// This tile opens no screen of its own. It starts a chooser that wraps a send intent,
		// whose text is the share message followed by the download page under baseUrl.
		tools.findViewById(R.id.tabToolsSevenLayout).performClick();
		Intent chooser = shadowOf(tools).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("分享：蓝湾出行有手机客户端啦。\n" + AppUtils.baseUrl + "mobile/download.aspx",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void payLaunchesInstalledBankAppOrAsksToInstallOne() {
		ToolsActivity tools = openTools();
		PayActivity none = tile(tools, R.id.tabToolsTwoLayout, PayActivity.class);
		none.findViewById(R.id.icbcImageView).performClick();
		// With no bank app installed, tapping the bank image only shows a dialog asking for the
		// app to be installed.
		assertEquals("请先下载安装工行手机银行！",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());

		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// a matching package without a launcher screen is passed over
		PackageInfo widget = new PackageInfo();
		widget.packageName = "com.icbc.widget";
		widget.applicationInfo = new ApplicationInfo();
		widget.applicationInfo.packageName = "com.icbc.widget";
		shadowOf(pm).installPackage(widget);
		PackageInfo bank = new PackageInfo();
		bank.packageName = "com.icbc";
		bank.applicationInfo = new ApplicationInfo();
		bank.applicationInfo.packageName = "com.icbc";
		shadowOf(pm).installPackage(bank);
		ComponentName main = new ComponentName("com.icbc", "com.icbc.Main");
		// Only the second package gets an activity with a MAIN and LAUNCHER filter, and that
		// filter is what makes it launchable.
		shadowOf(pm).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(pm).addIntentFilterForActivity(main, launcher);

		// A fresh pay screen is opened after the install, and the tap now starts the launcher
		// activity of the installed package.
		PayActivity pay = tile(tools, R.id.tabToolsTwoLayout, PayActivity.class);
		pay.findViewById(R.id.icbcImageView).performClick();
		assertEquals(main, shadowOf(pay).getNextStartedActivity().getComponent());
	}

	@Test
	public void schoolsListSixThenTheRest() throws Exception {
		SchoolsActivity schools = tile(openTools(), R.id.tabToolsThreeLayout, SchoolsActivity.class);
		ListView list = (ListView) schools.findViewById(R.id.xSchoolsListView);
		HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
		// Rows arrive from a background load, and the first page holds six schools.
		waitFor(() -> rows.getWrappedAdapter().getCount() == 6);
		assertEquals("湖州交通驾校", ((TextView) rows.getView(1, null, list).findViewById(R.id.xlist_school_name)).getText().toString());
		// The last position of the wrapping adapter lies past the six wrapped rows. Clicking it
		// loads the rest, taking the wrapped count from 6 to 8.
		rows.getView(rows.getCount() - 1, null, list).performClick();
		waitFor(() -> rows.getWrappedAdapter().getCount() == 8);
		// The load task's workers are awaited before the next block opens another schools screen.
		awaitWorkers("com.fenbelix.ajjj.tools.schools.SchoolsActivity$LoadTask");

		// a school service that fails on every try is an error, after the screen's three tries
		withoutServerData("schools.txt", () -> {
			tile(openTools(), R.id.tabToolsThreeLayout, SchoolsActivity.class);
			Thread.sleep(15000);
			// When every try fails, the failure shows only as a system-error toast.
			waitFor(() -> "系统异常，请稍候再试！".equals(ShadowToast.getTextOfLatestToast()));
			return null;
		});
	}

	@Test
	public void fuelUseComputesChecksAndResets() {
		OilWearActivity oil = tile(openTools(), R.id.tabToolsSixLayout, OilWearActivity.class);
		EditText fee = (EditText) oil.findViewById(R.id.gasComputeFeeEditText);
		fee.setText("300");
		((EditText) oil.findViewById(R.id.gasComputePriceEditText)).setText("7.5");
		oil.findViewById(R.id.gasComputeBtn).performClick();
		// With no distance entered, the compute button only shows a toast asking for reasonable
		// values.
		assertEquals("请输入合理的值再计算！", ShadowToast.getTextOfLatestToast());
		((EditText) oil.findViewById(R.id.gasComputeDistance)).setText("500");
		shadowOf(oil).setCurrentFocus(fee);
		oil.findViewById(R.id.gasComputeBtn).performClick();
		TextView result = (TextView) oil.findViewById(R.id.gasComputeResultTextView);
		// A fee of 300 at 7.5 per litre buys 40 litres; over 500 km that is 40 / 500 × 100 = 8.00
		// litres per 100 km, shown to two decimals.
		assertEquals("8.00升/百公里", result.getText().toString());
		oil.findViewById(R.id.gasComputeResetBtn).performClick();
		// Reset empties the result and the inputs alike.
		assertEquals("", result.getText().toString());
		assertEquals("", fee.getText().toString());
	}
}
