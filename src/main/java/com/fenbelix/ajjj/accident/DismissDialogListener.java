package com.fenbelix.ajjj.accident;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog. No field of the activity is touched.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final AccidentActivity activity;

    DismissDialogListener(AccidentActivity paramAccidentActivity) {
	this.activity = paramAccidentActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
	paramDialogInterface.dismiss();
    }
}
