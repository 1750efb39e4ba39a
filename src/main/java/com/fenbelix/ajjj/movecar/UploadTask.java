/*
 * Sends the request and records it: it signals -1, reads the three text fields, AppUtils.tempPath
 * and the latest location, and calls ApiClient.uploadCarCase. It then signals the outcome to
 * resultHandler.
 */
package com.fenbelix.ajjj.movecar;

import com.fenbelix.ajjj.api.ApiClient;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.RecordInfo2;

import java.util.Date;

class UploadTask implements Runnable {
	
	final MoveCarActivity activity;
	
	UploadTask(MoveCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.resultHandler.sendEmptyMessage (-1);
		
		String userPhoneNo = activity.userNameEdit.getText().toString().trim();
		String plateNo = activity.carNoEdit.getText().toString().trim();
		String policeNo = activity.userNoEdit.getText().toString().trim();
		
		String imagePath = AppUtils.tempPath;
		
		String result = ApiClient.uploadCarCase(AppUtils.getClientId(activity), "", plateNo, userPhoneNo, "", imagePath, AppUtils.platform, policeNo, activity.locationData.longitude, activity.locationData.latitude, activity.locationData.address);
		
		// An empty result means the upload failed
		int ret = 3;
		// A non-empty result is taken as the order id, shown later by showOrderDialog and saved as
		// a typeMoveCar record dated now, so MoveCarListActivity lists it.
		if (!result.isEmpty()) {
			ret = 1;
			activity.orderId = result;
			RecordInfo2 ri = new RecordInfo2(result, AppUtils.typeMoveCar, AppUtils.dateTimeFormat.format(new Date()), userPhoneNo);
			activity.dataStore.addYwId(ri);
		}
		
		// Both possible values, 1 and 3, reach a ResultHandler branch that re-enables the inputs
		// locked by -1.
		activity.resultHandler.sendEmptyMessage (ret);
		
	}
}
