/*
 * Finishes the common settings activity passed to the constructor when the attached view is
 * clicked.
 */
package com.fenbelix.ajjj.setup;

import android.view.View;

class CommonBackListener implements View.OnClickListener {

    final CommonActivity activity;
    
    CommonBackListener(CommonActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
    	activity.finish();
    }
}
