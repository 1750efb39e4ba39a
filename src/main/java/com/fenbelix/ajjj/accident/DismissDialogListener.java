/*
 * Closes the dialog whose button was pressed, and changes no other state of AccidentActivity.
 */
package com.fenbelix.ajjj.accident;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final AccidentActivity activity;

    DismissDialogListener(AccidentActivity activity) {
	this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
    }
}
