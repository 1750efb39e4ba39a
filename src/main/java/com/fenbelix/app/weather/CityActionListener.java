/*
 * Handles the swipe-menu delete action for a city row. It removes the city with the given index
 * from the database, reloads the activity's list and refreshes the list view.
 */
package com.fenbelix.app.weather;

import android.view.View;

// 删除指定城市事件
class CityActionListener implements CityAdapter.OnItemActionListener {
	final SelectCityActivity activity;

	CityActionListener(SelectCityActivity uiActivity) {
		activity = uiActivity;
	}

	@Override
	public void onItemAction(View view, int position, String cityIndex) {
		activity.cityDao.deleteCity(cityIndex); // 删除DB中指定城市
		activity.loadCities(); // 重新加载城市数据

		activity.cityAdapter.notifyDataSetChanged();
		activity.listView.setAdapter(activity.cityAdapter);
	}
}
