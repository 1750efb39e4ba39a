/*
 * Runs on a worker thread to add the city typed in the search field. It asks ChatApi for the
 * weather for that name up to twice, sleeping 2.5 seconds after each null answer. A thrown
 * exception ends the search at once. If an answer arrives with a non-empty second or third field,
 * the name is stored unless it is already present, and the refresh handler is told to reload.
 * Unknown names, duplicates and errors each get a toast.
 */
package com.fenbelix.app.weather;

import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.fenbelix.ajjj.api.ChatApi;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.Item;

class CitySearchRunnable implements Runnable {
	final SelectCityActivity activity;

	CitySearchRunnable(SelectCityActivity uiActivity) {
		activity = uiActivity;
	}

	@Override
	public void run() {
		// AppUtils.showToast is called from this background thread, so it needs a Looper. loop()
		// at the end keeps the thread alive while the toasts show, then ends.
		Looper.prepare();
		String city = activity.cityEditText.getText().toString().trim();
		String[] weatherData = null;
		int retryCurrent = 0, retryMax = 2;
		try {
			while (weatherData == null && retryCurrent < retryMax) {
				weatherData = ChatApi.getWeather(city);
				if (weatherData == null) {
					Thread.sleep(2500);
					retryCurrent = retryCurrent + 1;
				}
			}
			if (weatherData != null
					&& (!weatherData[1].isEmpty() || !weatherData[2].isEmpty())) {
				if (!activity.cityDao.hasCity(city)) {
					// The name serves as both label and display label, with -1 as the index and 0
					// as the sort value.
					Item cityTag = new Item(-1, city, city, 0);
					activity.cityDao.addCity(cityTag);
					// The list is reloaded through the handler because this worker thread must not
					// touch the views.
					activity.refreshHandler.sendEmptyMessage(0);
				} else {
					AppUtils.showToast(activity, "该城市或区域已经添加！",
							Toast.LENGTH_SHORT, Gravity.BOTTOM);
				}
			} else {
				AppUtils.showToast(activity, "该城市或区域暂时不被支持！",
						Toast.LENGTH_SHORT, Gravity.BOTTOM);
			}
		} catch (Exception e) {
			AppUtils.showToast(activity, "查询出现问题，请稍候再试！",
					Toast.LENGTH_SHORT, Gravity.BOTTOM);
		}
		AppUtils.quitLooperLater();
		Looper.loop();
	}
}
