/*
 * Runs on the UI thread after each LoaderRunnable pass and applies the outcome according to
 * loadState. State 1 shows the first page and turns on load-more only when something was found.
 * State 2 appends a further page and closes the load-more footer. State 3 just redraws after a
 * failed load. The progress bar is hidden whatever the outcome, including after an exception.
 */
package com.fenbelix.ajjj.auto;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.fenbelix.android.util.AppUtils;

class LoadResultRunnable implements Runnable {

	final TabAutoSearchTwo fragment;
	
	LoadResultRunnable(TabAutoSearchTwo fragment) {
		super();
		this.fragment = fragment;
	}

	public void run() {
		try {
			if (fragment.loadState == 1) {
				fragment.appendPage();
				if (fragment.results.size() == 0) {
					fragment.listView.setPullLoadEnable(false);
					fragment.listView.setPullRefreshEnable(false);
					AppUtils.showToast(fragment.getActivity(), "未查询到违法信息！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
				}
				else {
					fragment.listView.setPullLoadEnable(true);
					fragment.listView.setPullRefreshEnable(false);
				}
				fragment.adapter.notifyDataSetChanged();
			} 
			else if (fragment.loadState == 2) {
				fragment.appendPage();
				fragment.adapter.notifyDataSetChanged();
				fragment.finishLoadMore();
			}
			else if (fragment.loadState == 3) {
				fragment.adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			fragment.showSystemError();
		}
		
		fragment.progressBar.setVisibility(View.INVISIBLE);
	}
	
}
