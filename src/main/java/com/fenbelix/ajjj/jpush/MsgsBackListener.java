/*
 * Back-button handler for the all-messages list; a click just finishes that activity.
 */
package com.fenbelix.ajjj.jpush;

import android.view.View;

class MsgsBackListener implements View.OnClickListener {

    final MsgsActivity activity;
    
    MsgsBackListener(final MsgsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
