/*
 * Handles a choice in the photo-source dialog: position 0 takes a photo only when external storage
 * is mounted, 1 picks one from the gallery, and 2 clears it.
 */
package com.fenbelix.ajjj.movecar;

import android.content.DialogInterface;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Toast;

import com.fenbelix.android.util.AppUtils;

class PhotoSourceListener implements DialogInterface.OnClickListener {

	final MoveCarActivity activity;
	PhotoSourceListener(MoveCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// Dismissing first closes the list before the camera or gallery opens.
		dialog.dismiss();
		switch (which) {
		case 0:
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				AppUtils.showToast(activity, "没有SD卡", Toast.LENGTH_SHORT, Gravity.BOTTOM);
			} else {
				activity.takePhoto();
			}
			break;
		case 1:
			activity.pickPhoto();
			break;
		case 2:
			activity.clearPhoto();
			break;
		}
	}
}
