package com.fenbelix.ajjj.movecar;

import android.view.View;

/**
 * View click handler that closes the new-record screen by calling finish on its
 * MoveCarActivityNew.
 */
class MoveCarNewFinishListener implements View.OnClickListener {

    final MoveCarActivityNew activity;

    MoveCarNewFinishListener(MoveCarActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }

}
