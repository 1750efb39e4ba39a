/*
 * Handles the choice made in AccidentActivity's photo dialog after closing it: 0 takes a photo, 1
 * picks one, 2 resets the photo for AppUtils.currentStep, and any other index does nothing.
 */
package com.fenbelix.ajjj.accident;

import android.content.DialogInterface;
import android.os.Environment;
import android.view.Gravity;
import android.widget.Toast;

import com.fenbelix.android.util.AppUtils;

class PhotoOptionListener implements DialogInterface.OnClickListener {
    final AccidentActivity activity;

    PhotoOptionListener(AccidentActivity activity) {
	this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
	switch (which) {
	default:
	    return;
	case 0:
	    // A photo can only be taken with external storage mounted; otherwise just a toast is
	    // shown.
	    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
		activity.takePhoto();
		return;
	    }
	    AppUtils
		    .showToast(activity, "没有SD卡", Toast.LENGTH_SHORT, Gravity.BOTTOM);
	    return;
	case 1:
	    activity.pickPhoto();
	    return;
	// Case 2 breaks out of the switch, so the reset below runs.
	case 2:
	}
	activity.resetPhoto(AppUtils.currentStep);
    }
}
