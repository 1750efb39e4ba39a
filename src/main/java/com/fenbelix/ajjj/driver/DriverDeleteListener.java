/*
 * Handles a swipe-delete in the driver list. It toasts the one-based row number and the mobile,
 * deletes that driver from the activity's store and reloads the activity's drivers. It then
 * notifies and reattaches the adapter so the list redraws without the row.
 */
package com.fenbelix.ajjj.driver;

import android.view.View;
import android.widget.Toast;

import com.fenbelix.android.swipelistview.SwipeAdapter;

class DriverDeleteListener implements SwipeAdapter.OnDeleteListener {

	final DriverSelectActivity activity;
	
	DriverDeleteListener(DriverSelectActivity activity) {
	  this.activity = activity;
	}
	
	@Override
	public void onDelete(View view, int position, String targetMobile) {
	 Toast.makeText(activity, "删除第  " + (position + 1) + " 对话记录,id="+targetMobile, Toast.LENGTH_SHORT).show();
	 activity.driverStore.deleteDriver(targetMobile,true);
	 activity.loadDrivers();
	 activity.listAdapter.notifyDataSetChanged();
	 activity.listView.setAdapter(activity.listAdapter);
   }
	
}
