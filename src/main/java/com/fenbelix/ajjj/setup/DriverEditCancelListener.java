package com.fenbelix.ajjj.setup;

import android.view.View;

/**
 * Header back button on the driver edit screen. It closes that screen without saving.
 */
class DriverEditCancelListener implements View.OnClickListener {

    final DriverEditActivity activity;

    DriverEditCancelListener(DriverEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
