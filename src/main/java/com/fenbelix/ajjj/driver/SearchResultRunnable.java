/*
 * Applies a finished search to TabDriverSearchTwo according to loadState. 1 appends the first
 * page, 2 appends a later page and stops refreshing, and 3 only redraws the adapter. Any exception
 * shows a load error. The progress bar is hidden afterwards in every case.
 */
package com.fenbelix.ajjj.driver;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.fenbelix.android.util.AppUtils;

class SearchResultRunnable implements Runnable {

	final TabDriverSearchTwo fragment;
	
	SearchResultRunnable(TabDriverSearchTwo fragment) {
	  this.fragment = fragment;
	}
	
	public void run() {
		try {
			if(fragment.loadState==1){//第一次加载
				fragment.appendPage();
				// No results turns off both pull gestures and shows a no-results toast; with
				// results only pull-to-load is enabled, and pull-refresh stays off either way.
				if(fragment.results.size()==0){
					fragment.listView.setPullLoadEnable(false);
					fragment.listView.setPullRefreshEnable(false);
					AppUtils.showToast(fragment.getActivity(), "未查询到违法信息！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
				}else{
					fragment.listView.setPullLoadEnable(true);
					fragment.listView.setPullRefreshEnable(false);
				}
				fragment.resultAdapter.notifyDataSetChanged();
			}else if(fragment.loadState==2){//后续加载
				fragment.appendPage();
				fragment.resultAdapter.notifyDataSetChanged();
				fragment.stopRefreshing();
			}else if(fragment.loadState==3){//下拉刷新
				fragment.resultAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			fragment.showLoadError();
		}
		fragment.progressBar.setVisibility(View.INVISIBLE);
	}

}
