/*
 * Dismisses the download dialog and sets the checker's cancelled flag, which the download loop
 * checks after each chunk.
 */
package com.fenbelix.android.update;

import android.content.DialogInterface;

class CancelDownloadListener implements
		DialogInterface.OnClickListener {
	final UpdateChecker owner;
	
	CancelDownloadListener(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.cancelled = true;
	}
}
