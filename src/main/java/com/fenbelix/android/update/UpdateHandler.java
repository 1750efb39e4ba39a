package com.fenbelix.android.update;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final UpdateChecker owner;
	
	UpdateHandler(UpdateChecker owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		// 1 updates the progress bar from owner.progress; 2 closes the dialog and installs the
		// downloaded APK.
		switch (msg.what) {
		case 1:
			owner.dialogBuilder.setProgress(owner.progress);
			break;
		case 2:
			owner.progressDialog.dismiss();
			owner.installApk();
			break;
		default:
			break;
		}
	}
}
