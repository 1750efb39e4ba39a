package com.fenbelix.android.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler {
	final UpdateChecker owner;
	
	UpdateHandler(UpdateChecker owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		// 1 updates the progress bar from owner.progress; 2 closes the dialog and installs the
		// downloaded APK; 3 closes the dialog and says the download failed.
		switch (msg.what) {
		case 1:
			owner.dialogBuilder.setProgress(owner.progress);
			break;
		case 2:
			owner.progressDialog.dismiss();
			owner.installApk();
			break;
		case 3:
			owner.progressDialog.dismiss();
			Toast.makeText(owner.progressDialog.getContext(), "下载失败，请稍候再试！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
