/*
 * Drives the vehicle screens end to end under Robolectric. openAuto enters the vehicle activity
 * from the home tile, form reaches its query fragment, and search fills plate, frame number and
 * the not-done toggle and presses search. results then picks up the result activity that search
 * starts, along with its list fragment. The tests check that a found car is stored in
 * AutoRepository with the frame number in its type field and the vehicle type code in its address
 * field, that results arrive in pages of five, that bad input is refused by toast, and that saved
 * cars come back through the plate suggestions and the picker.
 */
package com.fenbelix.ajjj.auto;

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
import com.fenbelix.ajjj.db.AutoRepository;
import com.fenbelix.android.util.BaseInfo;
import com.fenbelix.android.util.VehicleTypeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AutoTest extends AppTest {

	/**
	 * Taps the vehicle tile on a fully set-up MainActivity and takes the AutoActivity that tap
	 * starts, so each test begins from the home screen.
	 */
	private static AutoActivity openAuto() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.homeAutoTile).performClick();
		return next(main, AutoActivity.class);
	}

	/**
	 * The query form is the fragment hosted in viewerTabAutoTwo; the tests reach its input fields
	 * directly rather than through view lookups.
	 */
	private static TabAutoTwo form(AutoActivity auto) {
		return (TabAutoTwo) auto.getSupportFragmentManager().findFragmentById(R.id.viewerTabAutoTwo);
	}

	/**
	 * onlyNotDone sets doneToggle. As the first test shows, true narrows the results to rows whose
	 * status is unhandled (未处理).
	 */
	private static void search(TabAutoTwo form, String plate, String serial, boolean onlyNotDone) {
		form.carNoInput.setText(plate);
		form.serialInput.setText(serial);
		form.doneToggle.setChecked(onlyNotDone);
		form.searchButton.performClick();
	}

	/**
	 * The result activity is started only after the query finishes, so the started intent is
	 * polled for first; calling next earlier would find nothing started.
	 */
	private static TabAutoSearchTwo results(AutoActivity auto) throws Exception {
		waitFor(() -> shadowOf(auto).peekNextStartedActivity() != null);
		AutoSearchActivity search = next(auto, AutoSearchActivity.class);
		return (TabAutoSearchTwo) search.getSupportFragmentManager().findFragmentById(R.id.viewerTabAutoSearchTwo);
	}

	/**
	 * Renders a fresh view for position row and reduces its status label to its text plus a colour
	 * tag: green2 gives "/green" and any other colour gives "/red". For example, a handled row
	 * yields "已处理/green".
	 */
	private static String status(TabAutoSearchTwo list, int row) {
		View view = list.adapter.getView(row, null, list.listView);
		TextView status = (TextView) view.findViewById(R.id.xlist_auto_status);
		int green = RuntimeEnvironment.getApplication().getResources().getColor(R.color.green2);
		return status.getText() + (status.getCurrentTextColor() == green ? "/green" : "/red");
	}

	@Test
	public void knownCarIsSavedAndItsViolationsPageByFive() throws Exception {
		AutoActivity auto = openAuto();
		TabAutoTwo form = form(auto);
		assertEquals("02", ((VehicleTypeItem) form.carTypeSpinner.getSelectedItem()).code);
		assertEquals("浙E", form.carNoInput.getText().toString());
		search(form, "浙E12345", "123456", false);
		TabAutoSearchTwo list = results(auto);
		// The first page holds five rows. Both worker classes are awaited so the repository read
		// below happens after the query has stored the car.
		waitFor(() -> list.results.size() == 5);
		awaitWorkers(TabAutoTwo.QueryRunnable.class.getName());
		awaitWorkers(TabAutoSearchTwo.LoaderRunnable.class.getName());
		assertEquals("浙E12345", ((TextView) list.getActivity().findViewById(R.id.auto_search_result_carno_textview)).getText().toString());
		assertEquals("未处理/red", status(list, 0));
		assertEquals("已处理/green", status(list, 1));
		BaseInfo saved = new AutoRepository(auto).getCarByNo("浙E12345");
		// The frame number lands in the type field and the type code in the address field, the
		// same layout saveCar below writes.
		assertEquals("123456", saved.getType());
		assertEquals("02", saved.getAddress());

		// the footer, after the header and the five rows, loads the next five
		ListAdapter rows = list.listView.getAdapter();
		assertEquals(7, rows.getCount());
		rows.getView(rows.getCount() - 1, null, list.listView).performClick();
		// A count of seven means the second page held only two rows.
		waitFor(() -> list.results.size() == 7);

		form.carNoInput.setText("浙E12345");
		// A second search with the toggle on starts a fresh result screen; all four of its rows
		// must be unhandled.
		search(form, "浙E12345", "123456", true);
		TabAutoSearchTwo notDone = results(auto);
		waitFor(() -> notDone.results.size() == 4);
		for (int i = 0; i < 4; i++) {
			assertEquals("未处理/red", status(notDone, i));
		}
	}

	@Test
	public void searchRefusesShortFrameUnknownCarAndSaysWhenNoRecords() throws Exception {
		AutoActivity auto = openAuto();
		TabAutoTwo form = form(auto);
		// A five-digit frame number is refused at once, so this toast is read without waiting.
		search(form, "浙E12345", "12345", false);
		assertEquals("请输入6位车架号！", ShadowToast.getTextOfLatestToast());
		// A frame number that does not match this plate is refused later by the check-input toast;
		// no result screen starts and nothing is saved for the plate.
		search(form, "浙E12345", "654321", false);
		waitFor(() -> "请检查车牌号码、车架号等是否正确！".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(auto).getNextStartedActivity());
		assertNull(new AutoRepository(auto).getCarByNo("浙E12345"));

		// A different plate is accepted but has no violations: the result screen still opens, and
		// the empty list is reported by toast.
		search(form, "浙E6789A", "654321", false);
		TabAutoSearchTwo list = results(auto);
		waitFor(() -> "未查询到违法信息！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, list.results.size());
	}

	/**
	 * Stores a car in the layout a successful search uses: plate as code, frame number as type,
	 * vehicle type code as address.
	 */
	private static void saveCar(String plate, String serial, String type) {
		BaseInfo car = new BaseInfo();
		car.setCode(plate);
		car.setType(serial);
		car.setAddress(type);
		new AutoRepository(RuntimeEnvironment.getApplication()).insertCar(car);
	}

	@Test
	public void plateSuggestionFillsFrameAndType() throws Exception {
		saveCar("浙EB0001", "100200", "01");
		AutoActivity auto = openAuto();
		TabAutoTwo form = form(auto);
		ListAdapter suggestions = form.carNoInput.getAdapter();
		// The saved plate is the first suggestion; choosing position 0 fills its frame number and
		// selects type 01 in the spinner.
		assertEquals("浙EB0001", suggestions.getItem(0));
		form.carNoInput.setText("浙EB0001");
		form.carNoInput.getOnItemClickListener().onItemClick(null, null, 0, 0);
		assertEquals("100200", form.serialInput.getText().toString());
		assertEquals("01", ((VehicleTypeItem) form.carTypeSpinner.getSelectedItem()).code);

		// a screen opened for a car shows that car's type
		Intent car = new Intent().putExtra("carType", "16").putExtra("carNo", "浙EB0001").putExtra("carSerialNo", "100200");
		// The intent's carType 16 wins over the 01 saved for the same plate.
		TabAutoTwo passed = form(Robolectric.buildActivity(AutoActivity.class, car).setup().get());
		assertEquals("16", ((VehicleTypeItem) passed.carTypeSpinner.getSelectedItem()).code);
		assertEquals("100200", passed.serialInput.getText().toString());
	}

	@Test
	public void pickerFillsFormAndDeletesCars() throws Exception {
		saveCar("浙EB0001", "100200", "01");
		saveCar("浙E12345", "123456", "02");
		AutoActivity auto = openAuto();
		// autoOneEdit starts the picker; its request intent is kept so that the picker's result
		// can be delivered back to the same activity.
		auto.findViewById(R.id.autoOneEdit).performClick();
		Intent request = shadowOf(auto).getNextStartedActivity();
		AutoSelectActivity picker = Robolectric.buildActivity(AutoSelectActivity.class, request).setup().get();
		ListView rows = picker.listView;
		// populateItems lays the rows out so getChildAt returns views. The car saved second is
		// listed first.
		shadowOf(rows).populateItems();
		assertEquals(2, rows.getCount());
		assertEquals("浙E12345", ((TextView) rows.getChildAt(0).findViewById(R.id.swipe_item_title)).getText().toString());

		View row = rows.getChildAt(1);
		// Dragging the second row exposes swipe_item_right; its click removes both the row and the
		// stored car.
		drag(rows, row, row.getWidth() - 10, 10);
		row.findViewById(R.id.swipe_item_right).performClick();
		assertEquals(1, rows.getCount());
		assertNull(new AutoRepository(picker).getCarByNo("浙EB0001"));

		// Choosing the remaining row finishes the picker with a result. Feeding that result back
		// fills plate, frame number and type 02 into the form.
		shadowOf(rows).performItemClick(0);
		assertTrue(picker.isFinishing());
		shadowOf(auto).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		TabAutoTwo form = form(auto);
		assertEquals("浙E12345", form.carNoInput.getText().toString());
		assertEquals("123456", form.serialInput.getText().toString());
		assertEquals("02", ((VehicleTypeItem) form.carTypeSpinner.getSelectedItem()).code);
	}
}
