/*
 * Negative-button handler for the photo-source dialog; it only dismisses the dialog and leaves the
 * current photo and path untouched.
 */
package com.fenbelix.ajjj.movecar;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
	final MoveCarActivity activity;
	CancelListener(MoveCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
