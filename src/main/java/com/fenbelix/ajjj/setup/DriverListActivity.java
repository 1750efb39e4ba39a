/*
 * Shows the driver list. On creation it loads all driver profiles from DriverDao, turns each into
 * a DriverItem, and binds the items to a swipe list through DriverListAdapter with row,
 * right-action and toggle listeners. The add image opens DriverAddActivity for a result, and a
 * result code of 20 reloads and rebinds the list. The adapter holds the same driverItems object,
 * so reloading refills that list in place instead of replacing it.
 */
package com.fenbelix.ajjj.setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.db.DriverDao;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.swipelistview.DriverItem;
import com.fenbelix.android.swipelistview.SwipeListView;
import com.fenbelix.android.util.ExitApp;
import com.fenbelix.android.util.Profile;

import java.util.ArrayList;
import java.util.List;

public class DriverListActivity extends SwipeBackActivity {
	SwipeListView driverListView = null;
	private ImageView backButton;
	DriverListAdapter adapter;
	DriverDao driverDao;
	List drivers;
	List driverItems = new ArrayList();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.swipe_driver_setup);
		ExitApp.getInstance().addActivity(this);
		
		driverDao = new DriverDao(this);
		// Loading first means the adapter's first count already covers every driver.
		loadDrivers();
		initListView();
		
		backButton = (ImageView) findViewById(R.id.driverEditOneSetupBack);
		backButton.setOnClickListener(new DriverListCloseListener(this));
	}
	
	/**
	 * Clears and refills driverItems in place so the adapter sees the new contents. Each Profile's
	 * nickname, address, email, phone and age are copied, and every row gets the same driver icon.
	 */
	final void loadDrivers() {
		driverItems.clear();
		drivers = driverDao.getAllDrivers(false);
		for (int i = 0, size = drivers.size(); i < size; i++) {
			Profile driver = (Profile) drivers.get(i);
			DriverItem item = new DriverItem();
			item.setName(driver.getNickname());
			item.setAddress(driver.getAddress());
			item.setEmail(driver.getEmail());
			item.setPhone(driver.getPhone());
			item.setAge(driver.getAge());
			item.setIconResource(R.drawable.home_page_driver);
			driverItems.add(item);
		}
	}
	
	private void initListView() {
		driverListView = (SwipeListView) findViewById(R.id.driver_edit_setup_swiprlistview);

		// Each row's right area takes its width from the swipe list's configured right view width.
		adapter = new DriverListAdapter(this, driverItems, driverListView.getRightViewWidth());
		adapter.setOnRightItemClickListener(new DriverListItemActionListener(this));
		adapter.setOnValidateClickListener(new DriverListToggleListener(this));
		driverListView.setAdapter(adapter);
		
		driverListView.setOnItemClickListener(new DriverListItemClickListener(this));
	}
	
	/**
	 * Takes a View so a layout can name it as an onClick handler. Its request code 0 is not
	 * checked when the result returns.
	 */
	public void setupDriverAddImageViewClick(View view) {
		Intent intent = new Intent(this, DriverAddActivity.class);
		startActivityForResult(intent, 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// result code 20: a driver was added or changed, reload the list
		if (20 == resultCode) {
			// Any other result code, such as a cancelled add, leaves the list untouched. For code
			// 20, the shared list is refilled and then redrawn by notify and setAdapter.
			loadDrivers();
			adapter.notifyDataSetChanged();
			driverListView.setAdapter(adapter);
		}
		// The base class receives every result, whatever its code.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
