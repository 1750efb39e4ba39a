/*
 * Hosts the driver tabs and forwards a picked driver identity to TabDriverTwo. A result with code
 * 20 carries the identity in the "driverIdentity" extra, which goes to the fragment's fillIdentity
 * (null becomes ""). Every result, including code 20, then reaches the superclass.
 */
package com.fenbelix.ajjj.driver;

import android.content.Intent;
import android.os.Bundle;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.ExitApp;

public class DriverActivity extends SwipeBackActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_driver);
		// 向Activity管理集合添加该Activity对象
		ExitApp.getInstance().addActivity(this);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(20 == resultCode) {
			
			String driverId = data.getStringExtra("driverIdentity");
			if(driverId == null) {
				driverId = "";
			}
			
			TabDriverTwo fragementTwo = (TabDriverTwo) getSupportFragmentManager().findFragmentById(R.id.viewerTabDriverTwo);
			fragementTwo.fillIdentity(driverId);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
    }
}
