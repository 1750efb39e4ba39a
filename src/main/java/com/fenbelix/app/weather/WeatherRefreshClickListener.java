/*
 * Refresh-button handler that starts a new thread running the activity's shared weather-load
 * runnable for the current city.
 */
package com.fenbelix.app.weather;

import android.view.View;

class WeatherRefreshClickListener implements View.OnClickListener {
	final WeatherActivity activity;

	WeatherRefreshClickListener(WeatherActivity uiActivity) {
		activity = uiActivity;
	}

	@Override
	public void onClick(View v) {
		// start runnable
		new Thread(activity.fetchRunnable).start();
	}
}
