/*
 * Lists the accident records kept in YwIdStore as swipe rows. onCreate opens the store and loads
 * the records before it builds the list, so items is filled before the adapter first reads it.
 * records holds the store's result and items a copy that the adapter shows, in the same order,
 * which YwListItemClickListener relies on. YwListItemActionListener deletes a row and then calls
 * loadRecords again.
 */
package com.fenbelix.ajjj.accident;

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

public class YeWuListActivity extends SwipeBackActivity {
	YwIdStore recordStore;
	SwipeListView listView;
	YwListAdapter adapter;
	List records;
	private List items = new ArrayList();
	SharedPreferences prefs;
	private ImageView backImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.swipe_yw_list);
		ExitApp.getInstance().addActivity(this);
		
		prefs = getSharedPreferences(AppUtils.prefsFileName, MODE_PRIVATE);
		recordStore = new YwIdStore(this);
		backImage = (ImageView)findViewById(R.id.yewuListBackImg);
		backImage.setOnClickListener(new YwListBackClickListener(this));
		loadRecords();
		initListView();
	}
	
	/**
	 * Refills items in place instead of replacing the list, because the adapter holds this same
	 * list object.
	 */
	final void loadRecords(){
		items.clear();
		records = recordStore.getYwIdsByType(AppUtils.typeAccident);
		for(int i=0; i<records.size(); i++){
			items.add((RecordInfo2)records.get(i));
		}
	}
	
	private void initListView(){	
		listView = (SwipeListView)findViewById(R.id.yewu_list_swiprlistview);
		adapter = new YwListAdapter(this, items, listView.getRightViewWidth());
		adapter.setOnItemActionListener(new YwListItemActionListener(this));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new YwListItemClickListener(this));
	}
	
	/**
	 * Dials a fixed number straight away with ACTION_CALL, which needs the CALL_PHONE permission.
	 */
	public void ywlistPhoneClick(View v){
		startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:05550000000")));
	}
}
