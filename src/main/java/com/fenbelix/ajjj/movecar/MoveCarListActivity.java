/*
 * Builds the history screen from the local id store: loadRecords copies every typeMoveCar record
 * into items, and setupList hands that list to MoveCarListAdapter on a SwipeListView. Row actions
 * go through MoveCarListItemCallback and taps through MoveCarListItemClickListener, both given
 * this activity.
 */
package com.fenbelix.ajjj.movecar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.db.YwIdStore;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.swipelistview.SwipeListView;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExitApp;
import com.fenbelix.android.util.RecordInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists requests that UploadTask saved locally under typeMoveCar, in a list with swipeable rows.
 */
public class MoveCarListActivity extends SwipeBackActivity {

	List records;
	SwipeListView listView;
	private ImageView backImg;

	SharedPreferences prefs;
	YwIdStore dataStore;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.swipe_movecar_list);
		ExitApp.getInstance().addActivity(this);
		prefs = getSharedPreferences(AppUtils.prefsFileName, Context.MODE_PRIVATE);
		dataStore = new YwIdStore(this);
		
		backImg = (ImageView) findViewById(R.id.moveCarListBackImg);
		backImg.setOnClickListener(new MoveCarListFinishListener(this));
		
		loadRecords();
		setupList();
	}
	
	/**
	 * This same instance is given to the adapter in setupList, so loadRecords refills it instead
	 * of creating a new list.
	 */
	private List items = new ArrayList();
	
	final void loadRecords() {
        // Clearing first means a second call does not duplicate rows.
        items.clear();
    	records = dataStore.getYwIdsByType(AppUtils.typeMoveCar);
		for (int i = 0; i < records.size(); i++) {
			// Each element is cast to RecordInfo2, so the store must return only that type here.
			items.add((RecordInfo2)records.get(i));
		}
	}

	private void setupList() {
        listView = (SwipeListView) findViewById(R.id.movecar_list_swiprlistview);
        // The adapter receives the swipe list's right view width along with the items.
        adapter = new MoveCarListAdapter(this, items, listView.getRightViewWidth());
        adapter.setListener(new MoveCarListItemCallback(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MoveCarListItemClickListener(this));
	}
	
	public void ywlistPhoneClick(View v) {
		// ACTION_CALL places the call directly instead of opening the dialer.
		Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "00000000000"));
		startActivity(phoneIntent);
	}
	
	MoveCarListAdapter adapter;
}
