/*
 * Click handler that closes the given weather activity by calling its finish method.
 */
package com.fenbelix.app.weather;

import android.view.View;

class WeatherBackClickListener implements View.OnClickListener {
	final WeatherActivity activity;

	WeatherBackClickListener(WeatherActivity uiActivity) {
		activity = uiActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
