package com.fenbelix.ajjj.setup;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenbelix.android.util.Profile;

/**
 * Opens the driver edit screen for the tapped row. pos must be a valid index into
 * activity.drivers.
 */
class DriverListItemClickListener implements AdapterView.OnItemClickListener {

    final DriverListActivity activity;

    DriverListItemClickListener(DriverListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapter, View view, int pos, long id) {
        Intent intent = new Intent(activity, DriverEditActivity.class);
        intent.putExtra("driverId", ((Profile) activity.drivers.get(pos)).getNickname());
        activity.startActivityForResult(intent, 0);
    }
}
