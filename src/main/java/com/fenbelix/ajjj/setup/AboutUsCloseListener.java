/*
 * Ends the about-us screen by finishing the activity given at construction when the attached view
 * is clicked.
 */
package com.fenbelix.ajjj.setup;

import android.view.View;

class AboutUsCloseListener implements View.OnClickListener {

    final AboutUsActivity activity;
    
    AboutUsCloseListener(AboutUsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
    	activity.finish();
    }
}
