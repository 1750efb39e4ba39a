/*
 * Handles a tap on a saved city row. It reads the name and index shown in the row's view holder
 * and marks that city selected in the database. It then stores the name in AppUtils.city and
 * returns both values as extras with result code 20 before closing the screen.
 */
package com.fenbelix.app.weather;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenbelix.android.util.AppUtils;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	final SelectCityActivity activity;

	CityItemClickListener(SelectCityActivity uiActivity) {
		activity = uiActivity;
	}

	/**
	 * 本地城市列表点击触发事件，切换到当前城市
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 返回
		Intent intent = new Intent();
		CityAdapter.CityViewHolder holder = (CityAdapter.CityViewHolder) view
				.getTag();
		String city = holder.cityNameText.getText().toString();
		String cityId = holder.cityIdText.getText().toString();
		intent.putExtra("city", city);
		intent.putExtra("cityId", cityId);
		activity.cityDao.selectCity(cityId);
		AppUtils.city = city;
		activity.setResult(20, intent);
		activity.finish();
	}

}
