/*
 * Lists locally stored drivers in a swipe list whose rows can be deleted or picked. loadDrivers
 * turns each Profile from DriverDao into a SwipeItem of nickname, email and address in items.
 * setupList builds the adapter over that same list, so loadDrivers must run first, and later
 * reloads refill the list the adapter already holds. Deleting and item clicks are handled by
 * listeners that get the activity.
 */
package com.fenbelix.ajjj.driver;

import android.os.Bundle;
import android.widget.ImageView;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.db.DriverDao;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.swipelistview.SwipeItem;
import com.fenbelix.android.swipelistview.SwipeAdapter;
import com.fenbelix.android.swipelistview.SwipeListView;
import com.fenbelix.android.util.ExitApp;
import com.fenbelix.android.util.Profile;

import java.util.ArrayList;
import java.util.List;

public class DriverSelectActivity extends SwipeBackActivity {
  private ImageView backImage;// 返回按钮图标
  /**
   * Shared with the adapter; it is cleared and refilled in place, never replaced.
   */
  private List items = new ArrayList();// 行项
  SwipeListView listView;// 列表
  SwipeAdapter listAdapter;// 列表适配器
  List drivers;
  DriverDao driverStore;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.swipe_driver);
      // 向Activity管理集合添加该Activity对象
      ExitApp.getInstance().addActivity(this);
      // 驾驶员持久化对象
      driverStore = new DriverDao(this);
      // 加载驾驶员数据
      loadDrivers();
      // 配置列表
      setupList();
      // 返回按钮
      backImage = (ImageView) findViewById(R.id.driverEditOneBack);
      backImage.setOnClickListener(new DriverBackClickListener(this));
  }

  @SuppressWarnings("unchecked")
  final void loadDrivers() {
      // Clearing first keeps a reload from duplicating rows; the adapter is not notified here.
      items.clear();
      // 获取驾驶员信息
      drivers = driverStore.getAllDrivers(false);
      int n = drivers.size();

      for (int i = 0; i < n; i++) {
          SwipeItem item = new SwipeItem(((Profile) drivers.get(i)).getNickname(),
                  ((Profile) drivers.get(i)).getEmail(), ((Profile) drivers.get(i)).getAddress());

          item.setIconResource(R.drawable.home_page_driver);
          items.add(item);
      }
  }

  @SuppressWarnings("unchecked")
  private void setupList() {
      listView = (SwipeListView) findViewById(R.id.driver_edit_swiprlistview);
      listAdapter = new SwipeAdapter(this, items, listView.getRightViewWidth());
      listAdapter.setOnDeleteListener(new DriverDeleteListener(this));
      listView.setAdapter(listAdapter);
      // 添加ListView Item点击事件
      listView.setOnItemClickListener(new DriverItemClickListener(this));
  }
}
