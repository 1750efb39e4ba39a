/*
 * Opens the vehicle edit screen for a tapped row, started for a result with request code 0.
 */
package com.fenbelix.ajjj.setup;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenbelix.android.util.BaseInfo;

class AutoListItemClickListener implements AdapterView.OnItemClickListener {

    final AutoListActivity activity;
    
    AutoListItemClickListener(AutoListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView adapter, View view, int pos, long id) {
		Intent intent = new Intent(activity, AutoEditActivity.class);
		// Expects the activity's autoList to line up index for index with the rows shown. The
		// BaseInfo name is what gets sent as the "autoId" extra.
		intent.putExtra("autoId", ((BaseInfo)activity.autoList.get(pos)).getName());
		activity.startActivityForResult(intent, 0);
    }
}
