/*
 * Closes the driver-add screen by finishing the activity passed to the constructor when the
 * attached view is clicked.
 */
package com.fenbelix.ajjj.setup;

import android.view.View;

class DriverAddBackListener implements View.OnClickListener {

    final DriverAddActivity activity;
    
    DriverAddBackListener(DriverAddActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
    	activity.finish();
    }
}
