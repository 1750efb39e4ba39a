/*
 * Closes the vehicle edit screen by finishing the activity passed to the constructor when the
 * attached view is clicked.
 */
package com.fenbelix.ajjj.setup;

import android.view.View;

class AutoEditBackListener implements View.OnClickListener {

    final AutoEditActivity activity;
    
    AutoEditBackListener(AutoEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
    	activity.finish();
    }
}
