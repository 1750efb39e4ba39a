/*
 * Reloads the city list from the database and refreshes the list view whenever any message
 * arrives. This lets a background thread trigger the update on the handler's own thread.
 */
package com.fenbelix.app.weather;

import android.os.Handler;
import android.os.Message;

class CityRefreshHandler extends Handler {
	final SelectCityActivity activity;

	CityRefreshHandler(SelectCityActivity uiActivity) {
		activity = uiActivity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		//重新加载城市数据
		activity.loadCities();

		activity.cityAdapter.notifyDataSetChanged();
		activity.listView.setAdapter(activity.cityAdapter);
	}
}
