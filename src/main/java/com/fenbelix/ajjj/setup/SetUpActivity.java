/*
 * Shows the settings menu as a CornerListView of six text rows built from string resources. The
 * rows come in a fixed order: common settings, vehicle info, driver info, version check, feedback
 * and about us. A SimpleAdapter maps each row's "text" key onto the row's text view.
 * SetUpItemClickListener acts by row position, so the order built in initItems must match its
 * branches. The header back image finishes the screen.
 */
package com.fenbelix.ajjj.setup;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.cornerlistview.CornerListView;
import com.fenbelix.android.util.ExitApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetUpActivity extends SwipeBackActivity {
	private CornerListView listView = null;
	private List items = null;
    private ImageView backButton;
    
	private SimpleAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_setup);
		ExitApp.getInstance().addActivity(this);
		
		// 初始化数据和适配器
		this.listView = (CornerListView) findViewById(R.id.setup_cornerlistview);
		// Must run before the adapter is built, because the SimpleAdapter is constructed over the
		// items list.
		initItems();
		this.adapter = new SimpleAdapter(this.getApplicationContext(),
				items, R.layout.activity_setup_item,
				new String[] { "text" },
				new int[] { R.id.corner_listview_item_text});
		listView.setAdapter(adapter);

		// 初始化监听器
		listView.setOnItemClickListener(new SetUpItemClickListener(this));
		
		backButton = (ImageView) findViewById(R.id.setupDriverHeaderBakImg);
		backButton.setOnClickListener(new SetUpBackListener(this));
	}
	
	/**
	 * Builds one map per row, each with the single "text" key that the adapter is told to read.
	 * The order here sets each row's position, from 0 to 5.
	 */
	private void initItems() {
		this.items = new ArrayList();
		// 存入数据
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("text", getResources().getText(R.string.common).toString());
		// Row 0. Each later put-and-add pair takes the next position, up to 5.
		items.add(item);

		item = new HashMap<String, Object>();
		item.put("text", getResources().getText(R.string.car_info).toString());
		items.add(item);

		item = new HashMap<String, Object>();
		item.put("text", getResources().getText(R.string.driver_info).toString());
		items.add(item);
		
		item = new HashMap<String, Object>();
		item.put("text", getResources().getText(R.string.new_version_check).toString());
		items.add(item);
		
		item = new HashMap<String, Object>();
		item.put("text", getResources().getText(R.string.feedback).toString());
		items.add(item);
		
		item = new HashMap<String, Object>();
		item.put("text", getResources().getText(R.string.aboutus).toString());
		items.add(item);

	}
	
}
