/*
 * Shows driving-school entries in a paged XListView. A background LoadTask fetches the whole list
 * once, with retries, and caches it in schoolList. Pages of six are then copied into schoolItems,
 * the same list object the SchoolsAdapter displays. LoadTask stores its mode in loadState and
 * posts SchoolsUpdateTask to the UI thread, which acts on that state; loadState is therefore
 * shared by the worker and UI threads. Pulling to load more starts a mode-2 LoadTask, which pages
 * through the cached list without fetching again.
 */
package com.fenbelix.ajjj.tools.schools;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.api.ChatApi;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExitApp;
import com.fenbelix.android.util.ListPager;
import com.fenbelix.android.xflistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class SchoolsActivity extends SwipeBackActivity implements XListView.IXListViewListener {

	/** 标题返回按钮 **/
	private ImageView headerBackImg;
	
	// load progressBar
	ProgressBar loadProgressBar;
	
	// listView
	XListView listView;
	
	// adapter
	SchoolsAdapter adapter;
	
	// addSchoolsItems
	ArrayList schoolItems = new ArrayList();
	
	// pageOffset
	int pageOffset = 0;
	
	// pageSize
	private int pageSize = 6;
	
	// pageIndex
	private int pageIndex = 0;
	
	// list
	List schoolList = null;
	
	// initialPage
	static int initialPage = 0;
	
	// Handler
	private Handler handler;
	
	// maxRetires
	private int maxRetries = 3;
	
	// retryCount
	private int retryCount = 0;

	// loadState: 1 loadSchoolsItems mode
	// 2 loadMoreSchoolsItems mode
	// 3 error mode
	int loadState = -1;
	
	/**
	 * Without a network no load starts and the progress bar is hidden at once. Otherwise a mode-1
	 * LoadTask fetches the list and shows the first page.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tools_schools);
		ExitApp.getInstance().addActivity(this);
		
		headerBackImg = (ImageView) findViewById(R.id.toolsSchoolsHeaderBakImg);
		headerBackImg.setOnClickListener(new SchoolsBackListener(this));
		
		loadProgressBar = (ProgressBar) findViewById(R.id.load_schools_progressbar);
		
		listView=(XListView) findViewById(R.id.xSchoolsListView);
		listView.setPullLoadEnable(true);
		adapter = new SchoolsAdapter(this, schoolItems);
		listView.setAdapter(adapter);
		// Both pull gestures stay off until SchoolsUpdateTask sees a non-empty first page and
		// enables load-more.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		// 增加底部滑动到底事件
		listView.setXListViewListener(this);
		handler=new Handler();
		
		listView.setOnItemClickListener(new SchoolsItemClickListener(this));
		
		if(!AppUtils.isNetworkConnected(this)){ // 访问网络异常或无网络
			AppUtils.showToast(this, "网络异常，请检查网络是否连接！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			loadProgressBar.setVisibility(ProgressBar.INVISIBLE);
		}else{
			new Thread(new LoadTask(1)).start();
		}
		
	}
	
	/**
     * 刷新加载数据
     */
	@Override
	public void onRefresh() {
		
		// Runs SchoolsReloadTask on the UI thread 2000 ms later, through the handler created in
		// onCreate.
		handler.postDelayed(new SchoolsReloadTask(this), 2000);
		
    }
	
	/**
     * 加载更多数据
     */
	@Override
	public void onLoadMore() {
		
		// Mode 2 skips the fetch and only takes the next page from the cached schoolList.
		new Thread(new LoadTask(2)).start();
		
	}
	
	final void resetState() {
    }
	
	/**
	 * Ends the footer's loading-more state. It is called after a load-more page and after a
	 * reload.
	 */
	final void onLoadFinished() {

    	listView.stopLoadMore();
        listView.setRefreshTime(R.string.xlistview_footer_hint_refreshing);

    }
	
	private void loadSchoolList() {
		
		// Up to maxRetries (3) attempts, with a 5 s sleep after each failed one; an exception
		// counts as a null result, and a list still missing after them is an error for LoadTask.
		while (schoolList == null && retryCount < maxRetries) {
			
			try {
				schoolList = ChatApi.getSchools(AppUtils.getClientId(this));
			} catch (Exception e) {}
			
			
			if(schoolList == null){
				
				try {
					Thread.sleep(5000);
				} catch (InterruptedException ex) {
				}
				retryCount++;
			}
		}
		
		// Reset so a later fetch gets a full set of attempts.
		retryCount = 0;
		if (schoolList == null) {
			throw new IllegalStateException("no school list");
		}
	}
	
	/**
	 * Copies the page at offset pageIndex * pageSize into the adapter's list, then advances
	 * pageIndex. Successive calls start at 0, 6, 12 and so on. It needs schoolList to be filled;
	 * load-more is only enabled after a non-empty first page.
	 */
	final void appendPage() {
        List list = schoolList;
        List nextPage = ListPager.paginate(pageIndex * pageSize, pageSize, list);
        schoolItems.addAll(nextPage);
        pageIndex++;
    }
	
	private void showSystemError(){
		AppUtils.showToast(this, "系统异常，请稍候再试！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
	}
	
	/**
	 * Background worker: mode 1 fetches the list and then shows the first page, while mode 2 only
	 * shows the next page.
	 */
	class LoadTask implements Runnable {

		private int loadMode;

		public LoadTask(int loadMode) {
			this.loadMode = loadMode;
		}

		@Override
		public void run() {
			
			// Prepares a looper on this worker thread so showSystemError can show a toast from it;
			// the loop ends once the toast has had its time.
			Looper.prepare();
			
			// Set before loading, so a failed fetch can overwrite it with 3 before the UI task
			// reads it.
			loadState = loadMode;
			
			if(loadMode == 1){
				
				try {
					loadSchoolList();
				} catch (Exception e) {
					
					loadState = 3;
					showSystemError();
					
				}
				
			}

			// Posted for every mode, including the error mode, so the UI side always finishes the
			// load.
			runOnUiThread(loadTask);

			AppUtils.quitLooperLater();
			Looper.loop();
		}

	}
	
	/**
	 * One SchoolsUpdateTask is reused for every post; it reads all its inputs from the activity.
	 */
	Runnable loadTask = new SchoolsUpdateTask(this);
	
}
