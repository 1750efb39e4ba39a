/*
 * Finishes the vehicle-add activity passed to the constructor whenever the view it is attached to
 * is clicked.
 */
package com.fenbelix.ajjj.setup;

import android.view.View;

class AutoAddBackListener implements View.OnClickListener {

    final AutoAddActivity activity;
    
    AutoAddBackListener(AutoAddActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
    	activity.finish();
    }
}
