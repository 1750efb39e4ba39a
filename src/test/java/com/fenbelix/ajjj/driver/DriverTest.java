/*
 * Exercises the driver screens. The query form takes an 18-digit identity number and an archive
 * number. A successful check stores the driver in DriverDao and opens a result list that grows by
 * pages, and saved drivers come back as identity suggestions and in a swipe-to-delete picker.
 * openDriver enters from the home tile, form reaches the query fragment, and search fills both
 * fields and presses search. Input checks are read from the latest toast at once; server refusals
 * are read after waiting for the toast.
 */
package com.fenbelix.ajjj.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbelix.ajjj.AppTest;
import com.fenbelix.ajjj.MainActivity;
import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.db.DriverDao;
import com.fenbelix.android.util.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DriverTest extends AppTest {

	/**
	 * Identity number the server accepts together with archive number 330500123456; with
	 * 330500000000 it is refused.
	 */
	private static final String KNOWN = "330501199001011234";

	private static DriverActivity openDriver() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.homeDriverTile).performClick();
		return next(main, DriverActivity.class);
	}

	private static TabDriverTwo form(DriverActivity driver) {
		return (TabDriverTwo) driver.getSupportFragmentManager().findFragmentById(R.id.viewerTabDriverTwo);
	}

	private static void search(TabDriverTwo form, String identity, String daNo) {
		form.identityInput.setText(identity);
		form.daNoInput.setText(daNo);
		form.searchButton.performClick();
	}

	@Test
	public void knownDriverIsSavedAndRecordsPageByFive() throws Exception {
		DriverActivity driver = openDriver();
		search(form(driver), KNOWN, "330500123456");
		// The result activity starts only after verification finishes, so it is polled for. Its
		// list fragment is then read from viewerTabDriverSearchTwo until five rows have loaded.
		waitFor(() -> shadowOf(driver).peekNextStartedActivity() != null);
		DriverSearchActivity search = next(driver, DriverSearchActivity.class);
		TabDriverSearchTwo list = (TabDriverSearchTwo) search.getSupportFragmentManager()
				.findFragmentById(R.id.viewerTabDriverSearchTwo);
		waitFor(() -> list.resultAdapter.getCount() == 5);
		assertEquals(KNOWN, ((TextView) search.findViewById(R.id.driver_search_result_driveridentity_textview)).getText().toString());
		View row = list.resultAdapter.getView(0, null, list.listView);
		assertEquals("3305001000001", ((TextView) row.findViewById(R.id.xlist_driver_confirmNo)).getText().toString());
		// The archive number of a driver saved by a search is read back from the address field.
		assertEquals("330500123456", new DriverDao(driver).getDriverByIdentity(KNOWN).getAddress());
		awaitWorkers(TabDriverTwo.VerifyTask.class.getName());

		ListAdapter rows = list.listView.getAdapter();
		// The last adapter position is the footer. One click loads the next page, which brings the
		// count to seven.
		View footer = rows.getView(rows.getCount() - 1, null, list.listView);
		footer.performClick();
		waitFor(() -> list.resultAdapter.getCount() == 7);
		// the footer is ready for another page
		assertEquals("查看更多", ((TextView) footer).getText().toString());
		awaitWorkers(TabDriverSearchTwo.LoadDataTask.class.getName());
	}

	@Test
	public void searchRefusesBadIdEmptyArchiveAndUnknownDriver() throws Exception {
		DriverActivity driver = openDriver();
		TabDriverTwo form = form(driver);
		// A 17-digit identity fails the length check and a blank archive number fails the required
		// check. Both toasts are already present when search returns.
		search(form, "33050119900101123", "330500123456");
		assertEquals("请输入18位身份证号！", ShadowToast.getTextOfLatestToast());
		search(form, KNOWN, " ");
		assertEquals("请输入档案编号！", ShadowToast.getTextOfLatestToast());
		// An archive number that does not match the identity is refused by the server: no result
		// screen starts and no driver is stored.
		search(form, KNOWN, "330500000000");
		waitFor(() -> "请检查身份证、档案编号是否正确！".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(driver).getNextStartedActivity());
		assertNull(new DriverDao(driver).getDriverByIdentity(KNOWN));

		// a records service that fails is an error, not a driver without records
		withoutServerData("driver_records.txt", () -> {
			// Inside withoutServerData for driver_records.txt, verification still passes and the
			// result screen opens, but loading the list ends in the system-error toast.
			search(form, KNOWN, "330500123456");
			waitFor(() -> shadowOf(driver).peekNextStartedActivity() != null);
			next(driver, DriverSearchActivity.class);
			waitFor(() -> "系统异常，请稍候再试！".equals(ShadowToast.getTextOfLatestToast()));
			return null;
		});
	}

	/**
	 * Stores a driver with the identity in the email field and the archive number in driverNo.
	 */
	private static void saveDriver(String identity, String daNo) {
		Profile profile = new Profile();
		profile.setEmail(identity);
		profile.setDriverNo(daNo);
		new DriverDao(RuntimeEnvironment.getApplication()).insertDriver(profile);
	}

	@Test
	public void identitySuggestionFillsArchiveNumber() {
		saveDriver(KNOWN, "330500123456");
		TabDriverTwo form = form(openDriver());
		// The saved identity is the first suggestion; choosing position 0 fills its archive
		// number.
		assertEquals(KNOWN, form.identityInput.getAdapter().getItem(0));
		form.identityInput.setText(KNOWN);
		form.identityInput.getOnItemClickListener().onItemClick(null, null, 0, 0);
		assertEquals("330500123456", form.daNoInput.getText().toString());
	}

	@Test
	public void pickerFillsIdentityAndDeletesDrivers() throws Exception {
		saveDriver(KNOWN, "330500123456");
		saveDriver("33050219851212567X", "330500654321");
		DriverActivity driver = openDriver();
		driver.findViewById(R.id.driverOneEdit).performClick();
		Intent request = shadowOf(driver).getNextStartedActivity();
		DriverSelectActivity picker = Robolectric.buildActivity(DriverSelectActivity.class, request).setup().get();
		ListView rows = picker.listView;
		shadowOf(rows).populateItems();
		assertEquals(2, rows.getCount());

		// The order of the two saved drivers is not pinned here, so the first row's title is read
		// and its driver is the one deleted.
		View row = rows.getChildAt(0);
		String first = ((TextView) row.findViewById(R.id.swipe_item_title)).getText().toString();
		drag(rows, row, row.getWidth() - 10, 10);
		row.findViewById(R.id.swipe_item_right).performClick();
		assertEquals(1, rows.getCount());
		assertNull(new DriverDao(picker).getDriverByIdentity(first));

		shadowOf(rows).performItemClick(0);
		assertTrue(picker.isFinishing());
		shadowOf(driver).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// left is whichever saved identity was not deleted; picking the one remaining row fills it
		// into the form.
		String left = first.equals(KNOWN) ? "33050219851212567X" : KNOWN;
		assertEquals(left, form(driver).identityInput.getText().toString());
	}
}
