/*
 * Dialog button handler whose click only dismisses the dialog, leaving the activity's order state
 * as it was.
 */
package com.fenbelix.ajjj.movecar;

import android.content.DialogInterface;

class MoveCarCancelListener implements DialogInterface.OnClickListener {

    final MoveCarActivity activity;

    MoveCarCancelListener(MoveCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }

}
