/*
 * Lists the saved cars in a swipe list. Tapping a row returns that car to the caller, and swiping
 * a row deletes it. loadItems turns each stored car into a row and keeps carList in the same order
 * as the rows, so the listener classes can map a position back to its record. The tap, delete and
 * back handlers live in separate listener classes that reach into these fields.
 */
package com.fenbelix.ajjj.auto;

import android.os.Bundle;
import android.widget.ImageView;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.db.AutoRepository;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.swipelistview.SwipeAdapter;
import com.fenbelix.android.swipelistview.SwipeItem;
import com.fenbelix.android.swipelistview.SwipeListView;
import com.fenbelix.android.util.BaseInfo;
import com.fenbelix.android.util.ExitApp;

import java.util.ArrayList;
import java.util.List;

public class AutoSelectActivity extends SwipeBackActivity {

	SwipeListView listView;
	SwipeAdapter swipeAdapter;
	private List items = new ArrayList();
	
	AutoRepository carDao;
	/**
	 * Records behind the rows, index for index. ResultItemClickListener reads this list by the
	 * clicked position.
	 */
	List carList;
	
	private ImageView backButton;
	
	 @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.swipe_auto);
         ExitApp.getInstance().addActivity(this);
         
         carDao = new AutoRepository(this);
         
         // Rows must exist before initListView builds the adapter over the items list.
         loadItems();
         initListView();
         backButton = (ImageView) findViewById(R.id.autoEditOneBack);
         backButton.setOnClickListener(new CloseActivityListener(this));
     }

     /**
      * Rebuilds the list items from the saved cars.
      */
	 final void loadItems() {
		// The same list object the adapter was given is refilled here rather than replaced.
		items.clear();

		carList = carDao.getAllCars(false);
		int carCount = carList.size();
		for (int i = 0; i < carCount; i++) {
        	BaseInfo carPO = (BaseInfo)carList.get(i);
        	SwipeItem item = new SwipeItem(carPO.getName(), carPO.getAddress(), carPO.getCode(), carPO.getType());
        	item.setIconResource(R.drawable.home_page_vehicle);
        	items.add(item);
        }
	 }
    
    private void initListView() {
        listView = (SwipeListView) findViewById(R.id.auto_edit_swiprlistview);
        swipeAdapter = new SwipeAdapter(this, items, listView.getRightViewWidth());        swipeAdapter.setOnDeleteListener(new SwipeDeleteListener(this));
        listView.setAdapter(swipeAdapter);

        listView.setOnItemClickListener(new ResultItemClickListener(this));
       
    }
}
