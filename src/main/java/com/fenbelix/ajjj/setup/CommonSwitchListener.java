package com.fenbelix.ajjj.setup;

import android.view.View;

/**
 * Runs only on taps of the accept toggle. Changes made to that toggle in code do not update the
 * night toggle.
 */
class CommonSwitchListener implements View.OnClickListener {

    final CommonActivity activity;
    
    CommonSwitchListener(CommonActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
    	//enable the night receive toggle when the accept toggle is open.
    	activity.donotAcceptMsgNightToggle.setEnabled(activity.acceptMsgToggle.isChecked());
    }
}
