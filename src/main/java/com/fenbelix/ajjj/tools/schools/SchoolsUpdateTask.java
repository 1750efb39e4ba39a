/*
 * Applies a LoadTask's outcome on the UI thread, choosing its action from the activity's
 * loadState.
 */
package com.fenbelix.ajjj.tools.schools;

import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fenbelix.android.util.AppUtils;

class SchoolsUpdateTask implements Runnable {
	final SchoolsActivity activity;
	
	SchoolsUpdateTask(SchoolsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		
		// Mode 1, the first page. An empty result keeps both gestures off and shows a notice;
		// otherwise load-more is switched on.
		if (activity.loadState == 1) {
			
            activity.appendPage();

            if (activity.schoolItems.size() == 0) {
            	
            	activity.listView.setPullLoadEnable(false);
            	activity.listView.setPullRefreshEnable(false);
            	AppUtils.showToast(activity,"未查询到驾校信息！",Toast.LENGTH_SHORT,Gravity.BOTTOM);
            	
            } else {
            	
            	activity.listView.setPullLoadEnable(true);
            	activity.listView.setPullRefreshEnable(false);
            	
            }
            
            activity.adapter.notifyDataSetChanged();
            
        } else if (activity.loadState == 2) {
        	
            // Mode 2: append the next page, then end the footer's loading state.
            activity.appendPage();
            
            activity.adapter.notifyDataSetChanged();
            
            activity.onLoadFinished();
            
        } else if (activity.loadState == 3) {
        	
            // Mode 3, a failed fetch: only refresh, since the worker already showed the error
            // toast.
            activity.adapter.notifyDataSetChanged();
            
        }
		
        // Runs in every state, so the progress bar always ends hidden.
        activity.loadProgressBar.setVisibility(ProgressBar.INVISIBLE);
		
	}

	
}
