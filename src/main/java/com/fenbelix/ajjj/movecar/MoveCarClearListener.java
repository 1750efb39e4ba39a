/*
 * Dialog button handler that dismisses the dialog, blanks the activity's orderId and then opens
 * the move-car list through startMoveCarListActivity with a null argument.
 */
package com.fenbelix.ajjj.movecar;

import android.content.DialogInterface;

class MoveCarClearListener implements DialogInterface.OnClickListener {

    final MoveCarActivity activity;

    MoveCarClearListener(MoveCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();

        activity.orderId = "";

        activity.startMoveCarListActivity(null);
    }

}
