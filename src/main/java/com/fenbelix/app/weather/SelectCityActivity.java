/*
 * Screen for managing saved weather cities. On create it opens the city store and copies all
 * stored cities into cityList. It binds that list to a swipeable list view through CityAdapter and
 * wires the delete, tap and back handlers. Adding a city runs CitySearchRunnable on a new thread,
 * which posts to refreshHandler, while deleting reloads directly. Both paths call loadCities,
 * which refills the same cityList object the adapter holds, and then notify the adapter.
 */
package com.fenbelix.app.weather;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.db.CityStore;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.swipelistview.SwipeListView;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExitApp;
import com.fenbelix.android.util.Item;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends SwipeBackActivity {
    private ImageView backButton;
    private Button addCityButton;
    EditText cityEditText;
    SwipeListView listView; // 自定义的SwipeListView
    CityAdapter cityAdapter;
    /**
     * Holds the last list read from the database; loadCities copies its items into cityList.
     */
    List cities; // 保存来自数据库的城市列表
    private List cityList = new ArrayList(); // 由cities复制的数据，提交给CityAdapter使用
    /**
     * Created in onCreate before loadCities runs, because loadCities and the listeners all read
     * through it.
     */
    CityStore cityDao;
    Runnable searchRunnable = new CitySearchRunnable(this);
    /**
     * Created while the activity is constructed on the main thread, so its messages run there and
     * may update views.
     */
    Handler refreshHandler = new CityRefreshHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.swipe_weather_selectcity);
        //将当前activity加入ExitApp，方便最后退出程序
        ExitApp.getInstance().addActivity(this);

        // init DB
        cityDao = new CityStore(this);

        // init data
        loadCities();

        //-- init ListView
        initListView();

        // 关闭按钮
        backButton = (ImageView) findViewById(R.id.weatherSelectCityBack);
        backButton.setOnClickListener(new CityBackClickListener(this));
        addCityButton = (Button) findViewById(R.id.addCityBtn);
        // CitySearchRunnable reads this field's text from its worker thread when the search
        // starts.
        cityEditText = (EditText) findViewById(R.id.addCityEditText);
    }

    /**
     * Rejects an empty or whitespace-only name with a toast, then hides the keyboard and searches.
     */
    public void addCityBtnClick(View view) {
        String cityName = cityEditText.getText().toString().trim();
        if (cityName.isEmpty()) {
            AppUtils.showToast(SelectCityActivity.this, "请输入要添加的城市名！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
            return;
        }
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // The lookup runs off the main thread; the shared searchRunnable reads the field text
        // again when it starts.
        new Thread(searchRunnable).start();
    }
    
    /**
     * 加载数据，将数据库中的数据转存到本地cityList变量
     */
    final void loadCities() {
        // Clearing in place matters because the adapter holds this same list object; assigning a
        // new list would leave the adapter on the old one.
        cityList.clear();

        cities = cityDao.getAllCities();
        //将数据库提取的Item对象复制到本地
        for (int i = 0, size = cities.size(); i < size; i++) {
            Item istTag = (Item) cities.get(i);
            // Each stored item is copied field by field into a new Item, so cityList holds its own
            // objects apart from those the store returned.
            Item city = new Item(istTag.getIndex(), istTag.getLabel(), istTag.getDisplayLabel(), istTag.getSort());
            cityList.add(city);
        }
    }

    /**
     * 初始化界面元素，初始化 swipelistview
     */
    private void initListView() {
        listView = (SwipeListView) findViewById(R.id.weather_select_city_swiprlistview);
        // The delete area's width comes from the list view's getRightViewWidth, so the rows and
        // the list use the same value.
        cityAdapter = new CityAdapter(this, cityList, listView.getRightViewWidth());
        //设置侧滑菜单按钮事件
        cityAdapter.setOnItemActionListener(new CityActionListener(this));
        listView.setAdapter(cityAdapter);
        //设置listview的点击事件
        listView.setOnItemClickListener(new CityItemClickListener(this));
    }
}
