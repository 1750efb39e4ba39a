package com.fenbelix.ajjj.accident;

import android.content.DialogInterface;

class SubmitDialogListener implements DialogInterface.OnClickListener {
	final AccidentActivity activity;

	SubmitDialogListener(AccidentActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Dismisses first, then runs submitTask on a new thread, not the UI thread.
		new Thread(this.activity.submitTask).start();
	}
}
