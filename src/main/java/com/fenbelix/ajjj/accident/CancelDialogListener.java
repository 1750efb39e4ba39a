/*
 * Dialog button handler that closes the dialog it was pressed in and changes nothing on the
 * activity.
 */
package com.fenbelix.ajjj.accident;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final AccidentActivity activity;

	CancelDialogListener(AccidentActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
