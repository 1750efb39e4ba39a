/*
 * View click handler that closes the list screen by calling finish on its MoveCarListActivity.
 */
package com.fenbelix.ajjj.movecar;

import android.view.View;

class MoveCarListFinishListener implements View.OnClickListener {

    final MoveCarListActivity activity;

    MoveCarListFinishListener(MoveCarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }

}
