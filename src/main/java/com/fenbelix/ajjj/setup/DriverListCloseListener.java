package com.fenbelix.ajjj.setup;

import android.view.View;

/**
 * Header back button on the driver list. It closes that screen.
 */
class DriverListCloseListener implements View.OnClickListener {

    final DriverListActivity activity;

    DriverListCloseListener(DriverListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
