/*
 * Back-button handler for the message detail screen; a click just finishes that activity.
 */
package com.fenbelix.ajjj.jpush;

import android.view.View;

class MsgDetailBackListener implements View.OnClickListener {

    final MsgDetailActivity activity;

    MsgDetailBackListener(final MsgDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {

        activity.finish();
    }
    
}
