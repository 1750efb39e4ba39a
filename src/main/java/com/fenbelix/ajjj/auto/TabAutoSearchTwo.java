/*
 * Shows one car's search results in a pull-to-load list, five rows per page. onActivityCreated
 * reads the car from the activity's intent and starts a type 1 LoaderRunnable thread, which
 * fetches the whole result once into cachedList. Later load-more passes only slice further pages
 * from that list. Each pass posts the shared updateUi runnable, which appends pages and updates
 * the list on the UI thread according to loadState.
 */
package com.fenbelix.ajjj.auto;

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
import com.fenbelix.ajjj.api.CarApi;
import com.fenbelix.ajjj.db.AutoRepository;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.BaseInfo;
import com.fenbelix.android.util.ListPager;
import com.fenbelix.android.xflistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class TabAutoSearchTwo extends Fragment implements XListView.IXListViewListener
{
	//列表数据
	ArrayList results = new ArrayList();
	
	int loadedCount = 0;
	
	//每页加载的条数
	private int pageSize = 5;
	/**
	 * Pages appended so far; the next page starts at pageIndex * pageSize.
	 */
	private int pageIndex = 0;
	
	static int count = 0;
	
	private Handler handler;
	
	
	private TextView carNoView;
	
	/**
	 * Passed to CarApi.searchWF. It defaults to 1 when the intent carries no flag.
	 */
	int onlyNotDone = 0;
	
	
	//具体的listview的实现
	XListView listView;
	AutoListAdapter adapter;
	ProgressBar progressBar;
	
	//车辆域
	String carType;
	String carNo;
	String carSerialNo;
	
	//查询域
	private List cachedList = null;
	/**
	 * The pass LoadResultRunnable applies: -1 before any load, 1 first page, 2 further page, 3
	 * failed first load. The worker thread writes it and the UI thread reads it.
	 */
	int loadState = -1;
	
	AutoRepository carDao;
	private BaseInfo car;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_auto_search_two, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		Intent intent = getActivity().getIntent();
		carType = intent.getStringExtra("carType");
		carNo = intent.getStringExtra("carNo");
		carSerialNo = intent.getStringExtra("carSerialNo");
		onlyNotDone = intent.getIntExtra("whetherOnlySearchNotDone", 1);
		
		carDao = new AutoRepository(getActivity());
		// When this screen is opened from SearchDoneRunnable, the car has just been saved under
		// this plate, so the shown plate comes from that record.
		car = carDao.getCarByNo(carNo);
		carNoView = (TextView)getActivity().findViewById(R.id.auto_search_result_carno_textview);
		carNoView.setText(car.getCode());
		
		progressBar = (ProgressBar)getActivity().findViewById(R.id.load_auto_search_one_progressbar);
		
		listView = (XListView)getActivity().findViewById(R.id.xAutoListView);
		
		adapter = new AutoListAdapter(getActivity(), results);
				
		listView.setAdapter(adapter);
		// Load-more and refresh stay off until LoadResultRunnable has the first page.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		
		handler = new Handler();
		
		listView.setOnItemClickListener(new SearchItemClickListener(this));
		
		//开始加载数据
		LoaderRunnable loaderRunnable = new LoaderRunnable(1);
		
		new Thread(loaderRunnable).start();
	}

	@Override
	public void onRefresh() {
		handler.postDelayed(new RefreshListRunnable(this), 2000);
	}

	@Override
	public void onLoadMore() {
		// Type 2 skips the network call and pages through cachedList from the first load.
		LoaderRunnable loaderRunnable = new LoaderRunnable(2);
		new Thread(loaderRunnable).start();
	}
	
	final void clearList() {
	}
	
	final void finishLoadMore() {
		listView.stopLoadMore();
		listView.setRefreshTime(R.string.xlistview_footer_hint_refreshing);
	}

	/**
     * Loads the search result once and keeps it for paging.
     */
    private void loadViolations()  {
    	if (cachedList == null) {
    		// An exception from the query propagates to LoaderRunnable, and cachedList stays null.
    		cachedList = CarApi.searchWF(this.carType, this.carNo, this.carSerialNo, this.onlyNotDone);
    	}
	}

	/**
	 * Appends the next page of the cached result to the list.
	 */
	final void appendPage() {
		// Example: with pageSize 5, the first call asks ListPager for offset 0 and the second for
		// offset 5. Each slice is added to results, the list the adapter shows.
		results.addAll(ListPager.paginateByThree(pageIndex * pageSize, pageSize, carType, carNo, carSerialNo, cachedList));
		pageIndex++;
	}

	final void showSystemError() {
		AppUtils.showToast(getActivity(), "系统异常，请稍候再试！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
	}
	
	/**
	 * Worker Runnable
	 *
	 */
	class LoaderRunnable implements Runnable
	{
		private int queryType;
		
		public LoaderRunnable(int queryType) {
			this.queryType = queryType;
		}
		
		public void run() {
			// Gives this worker thread a looper for showSystemError's toast. The loop below ends
			// once the toast has had its time.
			Looper.prepare();
			// Set before the work, so a failure below can override it with 3.
			loadState = queryType;
			
			
			if	(queryType == 1) {
				try {
					loadViolations();
				}
				catch(Exception e) {
					// State 3 makes LoadResultRunnable only redraw, without appending a page.
					loadState = 3;
					showSystemError();
				}
			}
			
			// Results are appended on the UI thread inside LoadResultRunnable, not on this thread.
			// Skipped when the fragment has been detached meanwhile.
			if (getActivity() != null) {
				getActivity().runOnUiThread(updateUi);
			}
			
			AppUtils.quitLooperLater();
			Looper.loop();
			
		}
		
		
		
	}
	
	/**
	 * One instance serves every pass and reads loadState when it runs on the UI thread, not when
	 * it is posted.
	 */
	Runnable updateUi = new LoadResultRunnable(this);

}
