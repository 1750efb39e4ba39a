/*
 * Dialog button handler that dismisses the dialog and runs the activity's uploadTask on a newly
 * started thread, off the UI thread; every confirm click starts its own thread.
 */
package com.fenbelix.ajjj.movecar;

import android.content.DialogInterface;

class MoveCarConfirmListener implements DialogInterface.OnClickListener {

    final MoveCarActivity activity;

    MoveCarConfirmListener(MoveCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();

        Thread uploadThread = new Thread(activity.uploadTask);
        uploadThread.start();
    }

}
