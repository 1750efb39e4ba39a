/*
 * Robolectric tests drive the weather screens as a user would and check what they show. Each test
 * opens the home activity, taps its weather tile and builds WeatherActivity from the intent that
 * tap started. It then compares the screen's public view fields with expected text, drawable
 * resource ids and toasts. showsCity is the shared wait: a test goes on only once the city name
 * matches and the loading bar is hidden. The city-list test builds SelectCityActivity from the
 * weather screen's request and passes that activity's result back by hand, so the chosen city
 * reaches the weather screen.
 */
package com.fenbelix.app.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbelix.ajjj.AppTest;
import com.fenbelix.ajjj.MainActivity;
import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.db.CityStore;
import com.fenbelix.android.util.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest extends AppTest {

	/** Home, then its weather tile, showing the weather of the city it names. */
	private static WeatherActivity openWeather(String city) throws Exception {
		// setupActivity takes the activity through create, start and resume, so the tile is laid
		// out and can be clicked.
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.homeWeatherTile).performClick();
		// Robolectric only records the activity a click starts; building WeatherActivity from that
		// recorded intent gives it whatever extras the tile put in.
		WeatherActivity weather = Robolectric
				.buildActivity(WeatherActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		showsCity(weather, city);
		return weather;
	}

	private static void showsCity(WeatherActivity weather, String city) throws Exception {
		// Waiting on the loading bar as well as the name keeps a test from reading the other
		// fields while a load is still shown as running.
		waitFor(() -> city.equals(weather.cityText.getText().toString())
				&& weather.loadingBar.getVisibility() != View.VISIBLE);
	}

	private static int icon(ImageView view) {
		// Robolectric's shadow keeps the resource id a drawable was created from, so icons can be
		// compared with R.drawable values.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private static String text(TextView view) {
		return view.getText().toString();
	}

	@Test
	public void homeShowsDefaultCityWeatherAndRefreshes() throws Exception {
		WeatherActivity weather = openWeather("湖州");
		assertEquals("5℃/13℃", text(weather.temperatureText));
		assertEquals("12月16日 多云", text(weather.descText));
		assertEquals("北风3-4级", text(weather.temperatureWindText));
		assertTrue(text(weather.detailDescText).startsWith("今日天气实况"));
		assertEquals(R.drawable.weather_mostlycloudy, icon(weather.descImg));
		assertEquals(R.drawable.weather_cloudy, icon(weather.descImg2));
		assertEquals("12月17日 晴", text(weather.next1TimeText));
		assertEquals("3℃/11℃", text(weather.next1RangeText));
		assertEquals("北风转东风3级", text(weather.next1WindText));
		assertEquals(R.drawable.weather_sunny, icon(weather.next1Img));
		assertEquals("12月18日 小雨", text(weather.next2TimeText));
		assertEquals("4℃/12℃", text(weather.next2RangeText));
		assertEquals(R.drawable.weather_lightrain, icon(weather.next2Img2));
		assertFalse(text(weather.refreshTimeText).isEmpty());

		// Blanking the city name first means the wait below can only pass once the refresh writes
		// the name back, not on the text left from the first load.
		weather.cityText.setText("");
		weather.findViewById(R.id.weatherHeaderRefreshImg).performClick();
		showsCity(weather, "湖州");
	}

	@Test
	public void tappingCityStepsThroughStoredCities() throws Exception {
		WeatherActivity weather = openWeather("湖州");
		// The city goes straight into the store. Tapping the name then moves to it, and a second
		// tap returns to 湖州, so with two stored cities the taps go round in a loop.
		new CityStore(weather).addCity(new Item(-1, "杭州", "杭州", 0));
		weather.cityText.performClick();
		showsCity(weather, "杭州");
		assertEquals("6℃/14℃", text(weather.temperatureText));
		weather.cityText.performClick();
		showsCity(weather, "湖州");
	}

	private static String cityOfRow(ListView list, int position) {
		// getChildAt counts only rows laid out on screen, so position must be a visible row; with
		// one or two rows this matches the list position.
		return text((TextView) list.getChildAt(position).findViewById(R.id.tv_city));
	}

	@Test
	public void cityScreenAddsPicksAndDeletesCities() throws Exception {
		WeatherActivity weather = openWeather("湖州");
		weather.findViewById(R.id.weatherHeaderSelectImg).performClick();
		Intent request = shadowOf(weather).getNextStartedActivity();
		SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, request).setup().get();
		ListView list = select.listView;
		waitFor(() -> list.getChildCount() == 1);
		assertEquals("湖州", cityOfRow(list, 0));

		shadowOf(select).setCurrentFocus(select.cityEditText); // the user types into it
		select.cityEditText.setText("");
		select.findViewById(R.id.addCityBtn).performClick();
		// The empty-name toast is checked at once, but the duplicate and unsupported toasts below
		// are waited for.
		assertEquals("请输入要添加的城市名！", ShadowToast.getTextOfLatestToast());

		select.cityEditText.setText("杭州");
		select.findViewById(R.id.addCityBtn).performClick();
		waitFor(() -> list.getChildCount() == 2);
		assertEquals("杭州", cityOfRow(list, 1));

		select.cityEditText.setText("湖州");
		select.findViewById(R.id.addCityBtn).performClick();
		waitFor(() -> "该城市或区域已经添加！".equals(ShadowToast.getTextOfLatestToast()));

		select.cityEditText.setText("火星");
		select.findViewById(R.id.addCityBtn).performClick();
		waitFor(() -> "该城市或区域暂时不被支持！".equals(ShadowToast.getTextOfLatestToast()));
		// Neither rejected name was added, so the adapter still holds the two cities.
		assertEquals(2, list.getCount());

		// a row dragged left shows its delete part, dragged right hides it again
		View row = list.getChildAt(0);
		drag(list, row, row.getWidth() - 10, 10);
		// A scroll equal to the right view's width means the delete part is fully shown.
		assertEquals(select.listView.getRightViewWidth(), row.getScrollX());
		drag(list, row, 10, row.getWidth() - 10);
		assertEquals(0, row.getScrollX());
		drag(list, row, row.getWidth() - 10, 10);
		// This deletes row 0 (湖州), so 杭州 moves up to position 0.
		row.findViewById(R.id.item_right_selectcity).performClick();
		waitFor(() -> list.getChildCount() == 1);
		assertEquals("杭州", cityOfRow(list, 0));

		View hangzhou = list.getChildAt(0);
		list.performItemClick(hangzhou, 0, 0);
		assertTrue(select.isFinishing());
		// Robolectric does not pass a result between activities that were built separately, so the
		// request, result code and result intent are handed to the weather screen here.
		shadowOf(weather).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		showsCity(weather, "杭州");
	}
}
