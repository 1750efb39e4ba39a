/*
 * Fetches the weather for the activity's current cityName on a worker thread. It hands the result
 * to the main thread through the activity's update handler.
 */
package com.fenbelix.app.weather;

import com.fenbelix.ajjj.api.ChatApi;

class WeatherLoadRunnable implements Runnable {
	final WeatherActivity activity;

	WeatherLoadRunnable(WeatherActivity uiActivity) {
		activity = uiActivity;
	}

	@Override
	public void run() {
		// 0 shows the loading bar; up to retryLimit tries; 1 shows weatherData
		activity.updateHandler.sendEmptyMessage(0);
		String[] data = null;
		for (activity.retryCount = 0; data == null
				&& activity.retryCount < activity.retryLimit; activity.retryCount++) {
			try {
				// An exception is swallowed and counts as a failed try, like a null result, and
				// there is no pause between tries.
				data = ChatApi.getWeather(activity.cityName);
			} catch (Exception e) {
			}
		}
		activity.weatherData = data;
		activity.updateHandler.sendEmptyMessage(1);
	}
}
