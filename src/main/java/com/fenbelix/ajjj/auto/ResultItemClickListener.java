/*
 * Returns the tapped saved car to the caller with result code 20, which AutoActivity checks for.
 * The record's address, code and type travel as the carType, carNo and carSerialNo extras. This is
 * the same mapping SearchDoneRunnable uses when it saves a car.
 */
package com.fenbelix.ajjj.auto;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenbelix.android.util.BaseInfo;

class ResultItemClickListener implements AdapterView.OnItemClickListener {

	final AutoSelectActivity activity;
	
	ResultItemClickListener(AutoSelectActivity activity) {
		super();
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		ResultItemClicked(position);
	}
	
	private void ResultItemClicked(int position) {
		Intent data = new Intent();
		data.putExtra("carType", ((BaseInfo)activity.carList.get(position)).getAddress());
		data.putExtra("carNo", ((BaseInfo)activity.carList.get(position)).getCode());
		data.putExtra("carSerialNo", ((BaseInfo)activity.carList.get(position)).getType());
		
		activity.setResult(20, data);
		activity.finish();
	}
}
