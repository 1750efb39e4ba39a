/*
 * Acts on the driver list's right-side row action, using the activity's driverDao, drivers,
 * adapter and list view.
 */
package com.fenbelix.ajjj.setup;

import android.view.View;

/**
 * The right action deletes the driver, then rebuilds the list.
 */
class DriverListItemActionListener implements DriverListAdapter.DriverRightItemClickListener {

    final DriverListActivity activity;

    DriverListItemActionListener(DriverListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightItemClick(View v, int position, String driverId) {
        activity.driverDao.deleteDriver(driverId, true);
        // The data is reloaded first and the adapter is notified after it, so the rows are rebuilt
        // from the changed list.
        activity.loadDrivers();
        activity.adapter.notifyDataSetChanged();
        // Setting the same adapter again makes the ListView rebuild all of its rows and return to
        // the top.
        activity.driverListView.setAdapter(activity.adapter);
    }
}
