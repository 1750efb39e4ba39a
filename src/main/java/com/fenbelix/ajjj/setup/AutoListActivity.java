/*
 * Lists the stored vehicles in a SwipeListView. loadAutoList turns each BaseInfo from
 * getAllCars(false) into an AutoItem. initListView hands that list to an AutoListAdapter with
 * right-item, validate and item-click listeners. A result code of 20 from a child screen triggers
 * a reload.
 */
package com.fenbelix.ajjj.setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.db.AutoRepository;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.swipelistview.AutoItem;
import com.fenbelix.android.swipelistview.SwipeListView;
import com.fenbelix.android.util.BaseInfo;
import com.fenbelix.android.util.ExitApp;

import java.util.ArrayList;
import java.util.List;

public class AutoListActivity extends SwipeBackActivity {
    private ImageView backImage;

    List autoList;
    /**
     * loadAutoList clears and refills this one list rather than assigning a new one, so the
     * reference passed to the adapter in initListView stays the same.
     */
    List items = new ArrayList();

    AutoRepository autoRepository;
    SwipeListView listView;
    AutoListAdapter adapter;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        setContentView(R.layout.swipe_auto_setup);

        ExitApp.getInstance().addActivity(this);

        autoRepository = new AutoRepository(this);

        // Loaded before initListView so the adapter is built over a filled list.
        loadAutoList();

        initListView();

        backImage = (ImageView)findViewById(R.id.autoEditOneSetupBack);
        backImage.setOnClickListener(new AutoListBackListener(this));
    }

    final void loadAutoList() {
        items.clear();
        autoList = autoRepository.getAllCars(false);

        int itemCount = autoList.size();
        for (int index = 0; index < itemCount; index++) {
            BaseInfo itemInfo = (BaseInfo)autoList.get(index);
            // Constructor arguments in order: record name, address (the vehicle type code), code
            // (the plate) and type (the serial).
            AutoItem item = new AutoItem(itemInfo.getName(),
                    itemInfo.getAddress(), itemInfo.getCode(), itemInfo.getType());
            item.setExtra(itemInfo.getExtra());
            item.setStatus(itemInfo.getStatus());
            item.setIconResource(R.drawable.home_page_vehicle);
            items.add(item);
        }
    }

    private void initListView() {
        listView= (SwipeListView) findViewById(R.id.auto_edit_setup_swiprlistview);
        adapter = new AutoListAdapter( this, items, listView.getRightViewWidth());
        adapter.setOnRightItemClickListener(new AutoListRightItemListener(this));
        adapter.setOnValidateClickListener(new AutoListValidateListener(this));
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AutoListItemClickListener(this));
    }

    public void setupAutoAddImageViewClick(View view){
        Intent intent = new Intent(this, AutoAddActivity.class);
        // Uses request code 0; only the result code is checked when this screen returns.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 20 is what AutoAddActivity and the edit forms set after saving; any other
        // code leaves the list as it was.
        if(20 == resultCode){
            loadAutoList();
            adapter.notifyDataSetChanged();
            listView.setAdapter(adapter);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
