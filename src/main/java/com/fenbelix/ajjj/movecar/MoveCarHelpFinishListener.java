/*
 * View click handler that closes the help screen by calling finish on its MoveCarHelpActivity.
 */
package com.fenbelix.ajjj.movecar;

import android.view.View;

class MoveCarHelpFinishListener implements View.OnClickListener {

    final MoveCarHelpActivity activity;

    MoveCarHelpFinishListener(MoveCarHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }

}
