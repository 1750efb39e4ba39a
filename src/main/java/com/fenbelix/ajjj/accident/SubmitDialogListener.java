package com.fenbelix.ajjj.accident;

import android.content.DialogInterface;

class SubmitDialogListener implements DialogInterface.OnClickListener {
	final AccidentActivity activity;

	SubmitDialogListener(AccidentActivity paramAccidentActivity) {
		this.activity = paramAccidentActivity;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		// Dismisses first, then runs timeoutTask on a new thread, not the UI thread.
		new Thread(this.activity.timeoutTask).start();
	}
}
