/*
 * Weather screen that shows one city at a time, starting from AppUtils.city. Each load runs
 * WeatherLoadRunnable on a new thread. That runnable puts its result in weatherData and signals
 * WeatherUpdateHandler, which fills the views on the main thread. Loads start in onCreate, on the
 * refresh button, on a tap of the city label (which moves to the next stored city) and when the
 * city-selection screen returns result 20. The view fields are package-visible so that the handler
 * can write to them.
 */
package com.fenbelix.app.weather;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.db.CityStore;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExitApp;
import com.fenbelix.android.util.Item;

public class WeatherActivity extends SwipeBackActivity {
    TextView temperatureText; // 气温
    TextView descText; // 天气描述
    TextView detailDescText; // 天气详细描述
    TextView temperatureWindText; // 气温及风向

    TextView next1TimeText; // 时段1
    ImageView next1Img; // 日间状况1
    ImageView next1Img2; // 夜间状况1
    TextView next1WindText; // 风力风向1
    TextView next1RangeText; // 气温范围1
    TextView next2TimeText; // 时段2
    ImageView next2Img; // 日间状况2
    ImageView next2Img2; // 夜间状况2
    TextView next2WindText; // 风力风向2
    TextView next2RangeText; // 气温范围2
    CityStore cityDao;
    private ImageView backImg; // 返回按钮
    private ImageView refreshImg; // 刷新按钮
    private ImageView selectImg; // 选择城市按钮
    ProgressBar loadingBar; // 加载进度条
    TextView cityText; // 城市名称
    TextView refreshTimeText; // 刷新时间
    ImageView descImg; // 日间天气状况
    ImageView descImg2; // 晚间天气状况
    /**
     * Written by the load thread and read by the update handler; when it is null, the handler
     * leaves the views showing their previous values.
     */
    String[] weatherData = null; // 气象数据
    /**
     * Copied once at construction, so a later change to AppUtils.city only reaches this screen
     * through onActivityResult or the city-label tap.
     */
    String cityName = AppUtils.city;
    /**
     * WeatherLoadRunnable calls ChatApi.getWeather at most this many times per load.
     */
    int retryLimit = 3; // 重试次数
    /**
     * Counts the current load's attempts; the load thread resets it to 0 at the start of each
     * load.
     */
    int retryCount = 0;

    /**
     * One Runnable instance serves every load; each trigger runs it on a new Thread.
     */
    Runnable fetchRunnable = new WeatherLoadRunnable(this);
    /**
     * Created during construction on the main thread, so its messages are handled on the main
     * thread.
     */
    Handler updateHandler = new WeatherUpdateHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather2);

        //将当前activity加入ExitApp，方便最后退出程序
        ExitApp.getInstance().addActivity(this);

        //非UI对象
        cityDao = new CityStore(WeatherActivity.this);
        //backImg  返回键（上一活动）
        backImg = (ImageView)findViewById(R.id.weatherHeaderBakImg);
        backImg.setOnClickListener(new WeatherBackClickListener(this));
        //加载进度条
        loadingBar = (ProgressBar) findViewById(R.id.load_weather_progressbar);
        //refreshImg  刷新键
        refreshImg = (ImageView)findViewById(R.id.weatherHeaderRefreshImg);
        refreshImg.setOnClickListener(new WeatherRefreshClickListener(this));
        //selectImg 选择城市键
        selectImg = (ImageView)findViewById(R.id.weatherHeaderSelectImg);
        selectImg.setOnClickListener(new CitySelectListener(this));
        //-- 气象数据界面元素
        cityText = (TextView) findViewById(R.id.weatherCityTextView);
        refreshTimeText = (TextView) findViewById(R.id.weatherRefreshTimeTextView);
        descImg = (ImageView) findViewById(R.id.weatherDescImg);
        descImg2 = (ImageView) findViewById(R.id.weatherDescImg2);
        temperatureText = (TextView) findViewById(R.id.weatherTemperatureTextView);
        descText = (TextView) findViewById(R.id.weatherDescTextView);
        temperatureWindText = (TextView) findViewById(R.id.weatherTemperatureWindTextView);
        detailDescText = (TextView) findViewById(R.id.weatherDetailDescTextView);
        next1TimeText =  (TextView) findViewById(R.id.weatherNext1TimeTextView);
        next1Img = (ImageView) findViewById(R.id.weatherNext1Img);
        next1Img2 =  (ImageView) findViewById(R.id.weatherNext11Img);
        next1WindText = (TextView) findViewById(R.id.weatherNext1WindTextView);
        next1RangeText = (TextView) findViewById(R.id.weatherNext1TemperatureRangeTextView);
        next2TimeText = (TextView) findViewById(R.id.weatherNext2TimeTextView);
        next2Img = (ImageView) findViewById(R.id.weatherNext2Img);
        next2Img2 =  (ImageView) findViewById(R.id.weatherNext22Img);
        next2WindText = (TextView) findViewById(R.id.weatherNext2WindTextView);
        next2RangeText = (TextView) findViewById(R.id.weatherNext2TemperatureRangeTextView);

        // start runnable
        new Thread(fetchRunnable).start();
    }

    /**
     * 在指定布局中的子视图TextView被点击时触发
     * @param view
     */
    public void cityTextViewOnClick(View view) {
        int currentPos = 0; // 当前城市在数组中的位置
        Item city; // 城市名
        // Stored cities are held as an array in database order so the position can wrap around.
        Item[] cities = (Item[]) cityDao.getAllCities().toArray(new Item[0]); // 获取所有的城市
        boolean find = false;
        //获取当前城市所在的索引位置
        for (int i = 0, size = cities.length; i < size; i++) {
            city = cities[i];
            // Cities are matched against cityName by label.
            if(city.getLabel().equals(cityName)){
                find = true;
                currentPos = i;
                break;
            }
        }
        //取当前城市的下一个
        currentPos = find ?
                (currentPos == cities.length - 1 ? 0 : currentPos + 1) : 0;
        // Example: with three cities and cityName matching the label at index 2, currentPos wraps
        // to 0; if cityName matches no label, index 0 is used.
        cityName = cities[currentPos].getLabel();
        weatherData = null;
        new Thread(fetchRunnable).start(); // start runnable
    }

    /**
     * 反应Activity控制返回的结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CityItemClickListener sets code 20 when a city is tapped; leaving the selection screen
        // any other way changes nothing here.
        if (20 == resultCode) { // 根据返回的结果码来区别
            // Both extras were put as Strings by CityItemClickListener, and the load is keyed by
            // the name alone.
            String city = (String) data.getExtras().get("city");
            String cityId = (String) data.getExtras().get("cityId");
            cityName = city;

            weatherData = null;
            // start runnable
            new Thread(fetchRunnable).start();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
