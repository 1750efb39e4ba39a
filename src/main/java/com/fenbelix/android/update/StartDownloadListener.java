/*
 * Dismisses the update prompt and starts the download with its progress dialog.
 */
package com.fenbelix.android.update;

import android.content.DialogInterface;

class StartDownloadListener implements
		DialogInterface.OnClickListener {
	final UpdateChecker owner;
	
	StartDownloadListener(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.startDownload();
	}
}
