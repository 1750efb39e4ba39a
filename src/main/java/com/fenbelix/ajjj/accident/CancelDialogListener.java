package com.fenbelix.ajjj.accident;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog. No field of the activity is touched.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
	final AccidentActivity activity;

	CancelDialogListener(AccidentActivity paramAccidentActivity) {
		this.activity = paramAccidentActivity;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
