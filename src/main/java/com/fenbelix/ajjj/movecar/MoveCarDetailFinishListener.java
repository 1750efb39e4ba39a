/*
 * View click handler that closes the detail screen by calling finish on the MoveCarDetailActivity
 * it was built with.
 */
package com.fenbelix.ajjj.movecar;

import android.view.View;

class MoveCarDetailFinishListener implements View.OnClickListener {

    final MoveCarDetailActivity activity;

    MoveCarDetailFinishListener(MoveCarDetailActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onClick(View arg0) {
        activity.finish();
    }

}
