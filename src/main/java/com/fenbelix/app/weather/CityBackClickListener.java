/*
 * Click handler that closes the given city-selection activity by calling its finish method.
 */
package com.fenbelix.app.weather;

import android.view.View;

class CityBackClickListener implements View.OnClickListener {
	final SelectCityActivity activity;

	CityBackClickListener(SelectCityActivity uiActivity) {
		activity = uiActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
