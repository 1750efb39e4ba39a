/*
 * Shows search results for the driver whose identity and archive number arrive as extras on the
 * host activity's intent. The first load runs LoadDataTask on a worker thread, which fetches
 * matching drivers once from DriverApi into cachedDrivers and then posts loadTask to the UI
 * thread. Load-more reuses that cache, and appendPage copies it a page at a time into results, the
 * list the adapter shows. Both pull gestures are turned off on the list.
 */
package com.fenbelix.ajjj.driver;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.api.DriverApi;
import com.fenbelix.ajjj.db.DriverDao;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ListPager;
import com.fenbelix.android.util.Profile;
import com.fenbelix.android.xflistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class TabDriverSearchTwo extends Fragment implements XListView.IXListViewListener{
	static int instanceCount = 0;
    int page = 0;
    // 数据源集合
    ArrayList results = new ArrayList();
    XListView listView;
    ProgressBar progressBar;
    DriverListAdapter resultAdapter;
    private int pageSize = 5;// 默认每页记录数
    private int pageIndex = 0;// 默认页码
    List cachedDrivers = null;// 满足条件的驾驶员集合

    /**
     * Set by LoadDataTask: 1 for the first load, 2 for load more, 3 when the first fetch threw; -1
     * before any load.
     */
    int loadState = -1;
    private Profile driver;
    String driverIdentity;
    String driverDaNo;
    private Handler handler;
    private TextView identityText;
    DriverDao driverStore;

@Override
 public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        Intent intent = getActivity().getIntent();
   	    
   	    driverIdentity = intent.getStringExtra("driverIdentity");
   	    driverDaNo = intent.getStringExtra("driverDaNo");
   	    
   	    // new一个驾驶员持久化对象
     driverStore = new DriverDao(getActivity());
     // 查询指定驾驶员信息
     driver = driverStore.getDriverByIdentity(driverIdentity);
	    
	    identityText = (TextView) getActivity().findViewById(R.id.driver_search_result_driveridentity_textview);
	    identityText.setText(driver.getEmail());
	    
	    progressBar = (ProgressBar) getActivity().findViewById(R.id.load_driver_search_one_progressbar);
	    
	   // 初始化XListView控件
       listView = (XListView) getActivity().findViewById(R.id.xDriverListView);
       listView.setPullLoadEnable(true);
       // The adapter shows results, which appendPage grows by one page per call.
       resultAdapter = new DriverListAdapter(getActivity(), results);
       listView.setAdapter(resultAdapter);
       listView.setPullLoadEnable(false);
       listView.setPullRefreshEnable(false);
       listView.setXListViewListener(this);
       // Created on the thread running onActivityCreated, so postDelayed work runs there.
       handler = new Handler();
       
       // 添加事件监听
       listView.setOnItemClickListener(new SearchItemClickListener(this));
       // 首次进入页面开始加载数据
       new Thread(new LoadDataTask(1)).start();
    }
    
    @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  
        return inflater.inflate(R.layout.layout_driver_search_two, container, false);
    }
    
    // 刷新事件接口实现，延时2秒执行
    @Override
    public void onRefresh() {
        // Nothing is fetched here; SearchLoadRunnable runs after 2000 ms.
        handler.postDelayed(new SearchLoadRunnable(this), 2000L);
    }
 
    // 加载更多事件接口实现
    @Override
    public void onLoadMore() {
        new Thread(new LoadDataTask(2)).start();
    }
 
    // 加载数据业务
    class LoadDataTask implements Runnable {
        /**
         * 1 for the first load, which fetches from the server; 2 for load more, which only posts
         * loadTask.
         */
        private int taskType;
 
        public LoadDataTask(int type) {
            this.taskType = type;
        }
 
        @Override
        public void run() {
            // Lets showLoadError build a toast on this worker thread; the loop ends once the toast
            // has had its time.
            Looper.prepare();
            loadState = this.taskType;
            
            if (taskType == 1) {
                try {
                    loadDriverData();// 从服务器获取满足条件的驾驶员数据
                } catch (Exception e) {
                    // Any exception from the API call ends as state 3 plus a toast, and loadTask
                    // is still posted afterwards.
                    loadState = 3;
                    showLoadError();
                }
            }
            // Skipped when getActivity() returns null.
            if (getActivity() != null) {
                getActivity().runOnUiThread(
                        loadTask);
            }
            AppUtils.quitLooperLater();
            Looper.loop();
        }
    }
 
    // 加载数据任务
    Runnable loadTask = new SearchResultRunnable(this);

    final void onRefreshDone() {

    }

    // 停止加载事件
    final void stopRefreshing() {
        listView.stopRefresh();// 停止刷新
        listView.stopLoadMore();
        // The refresh-time label is set from a string resource id, not from a timestamp.
        listView.setRefreshTime(R.string.xlistview_footer_hint_refreshing);// XListView:设置最近刷新时间
    }

    // 加载满足条件的驾驶员数据
    private void loadDriverData() {
        // 仅首次从服务器获取
        if (cachedDrivers == null) {
            // Fetched once and reused by later loads; if the call throws, the field stays null, so
            // the next first-load run tries again.
            cachedDrivers = DriverApi.searchWF(driverIdentity, driverDaNo);
        }
    }

    // 从缓存集合中加载一页
    final void appendPage() {
        // Example: with pageIndex 2 and pageSize 5 the offset passed is 10, and pageIndex then
        // becomes 3; cachedDrivers has to be loaded before this runs.
        results.addAll(ListPager.paginateByOne(pageIndex * pageSize, pageSize, driverIdentity, cachedDrivers));
        pageIndex++;
    }

    // 加载数据出错，显示错误信息
    final void showLoadError() {
        AppUtils.showToast(getActivity(), "系统异常，请稍候再试！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
    }
}
