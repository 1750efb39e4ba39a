package com.fenbelix.app.weather;

import android.content.Intent;
import android.view.View;

/**
 * Request code 0; the chosen city comes back through the activity's onActivityResult.
 */
class CitySelectListener implements
		View.OnClickListener {
	@Override
	public void onClick(View v) {
		Intent selectCityIntent = new Intent(activity, SelectCityActivity.class);
		activity.startActivityForResult(selectCityIntent, 0);
	}
	
	final WeatherActivity activity;
	
	CitySelectListener(WeatherActivity activity) {
		this.activity = activity;
	}
}
