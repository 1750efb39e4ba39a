/*
 * Closes the vehicle list screen by finishing the activity given at construction when the attached
 * view is clicked.
 */
package com.fenbelix.ajjj.setup;

import android.view.View;

class AutoListBackListener implements View.OnClickListener {

    final AutoListActivity activity;
    
    AutoListBackListener(AutoListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
    	activity.finish();
    }
}
