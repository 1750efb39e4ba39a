/*
 * Returns the tapped driver to the caller: the row's Profile email goes into the "driverIdentity"
 * extra, the result code is set to 20 and the activity finishes; position indexes
 * activity.drivers, so that list must match the rows shown.
 */
package com.fenbelix.ajjj.driver;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenbelix.android.util.Profile;

class DriverItemClickListener implements AdapterView.OnItemClickListener {

	final DriverSelectActivity activity;
	
	DriverItemClickListener(DriverSelectActivity activity) {
	  this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		Intent mIntent = new Intent();
		mIntent.putExtra("driverIdentity", ((Profile) activity.drivers.get(position)).getEmail());
		// 设置结果，并进行传送
		activity.setResult(20, mIntent);
		activity.finish();
	}	

}
