/*
 * Handles the right-side swipe action on a row of the vehicle list screen.
 */
package com.fenbelix.ajjj.setup;

import android.view.View;

/**
 * The right action deletes the vehicle, then rebuilds the list.
 */
class AutoListRightItemListener implements AutoListAdapter.AutoRightItemClickListener {

    final AutoListActivity activity;
    
    AutoListRightItemListener(AutoListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRightItemClick(View v, int position, String autoId) {
		// The vehicle is found by the id text shown in its row.
		activity.autoRepository.deleteCar(autoId, true);
    	// Data is reloaded before notifying and resetting the adapter, so the redrawn rows no
    	// longer include the deleted vehicle.
    	activity.loadAutoList();
    	activity.adapter.notifyDataSetChanged();
    	activity.listView.setAdapter(activity.adapter);
    }
}
