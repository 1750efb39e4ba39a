/*
 * Finishes the settings menu activity passed to the constructor when the attached view is clicked.
 */
package com.fenbelix.ajjj.setup;

import android.view.View;

class SetUpBackListener implements View.OnClickListener {

    final SetUpActivity activity;
    
    SetUpBackListener(SetUpActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
    	activity.finish();
    }
}
