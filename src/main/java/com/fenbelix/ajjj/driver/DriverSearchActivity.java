/*
 * Shows the driver search screen from layout_driver_search and adds itself to ExitApp's activity
 * collection; it holds no other logic.
 */
package com.fenbelix.ajjj.driver;

import android.os.Bundle;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.ExitApp;

public class DriverSearchActivity extends SwipeBackActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_driver_search);
		// 向Activity管理集合添加该Activity对象
		ExitApp.getInstance().addActivity(this);
	}
}
