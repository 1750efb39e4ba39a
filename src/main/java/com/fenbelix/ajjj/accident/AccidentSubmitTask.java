package com.fenbelix.ajjj.accident;

import com.fenbelix.ajjj.api.ApiClient;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.RecordInfo2;

import java.util.Date;

/**
 * Posts -1 to messageHandler before the upload, then 1 on success or 3 otherwise.
 */
class AccidentSubmitTask implements Runnable {
    final AccidentActivity activity;

    AccidentSubmitTask(AccidentActivity activity) {
	super();
	this.activity = activity;
    }

    public void run() {
	activity.messageHandler.sendEmptyMessage(-1);
	String phone1 = this.activity.userNameEdit.getText().toString().trim();
	String phone2 = this.activity.userNameEdit2.getText().toString().trim();
	String validateCode = this.activity.validateCodeEdit.getText().toString().trim();
	String policeNo = this.activity.userNoEdit.getText().toString().trim();
	// Paths are joined with "|". The first three are always sent, then one more for each of photo
	// views 4 to 6 that has a tag. With only photoView5 tagged, four paths end with photoPath5.
	String pics = AppUtils.photoPath1 + "|" + AppUtils.photoPath2 + "|"
		+ AppUtils.photoPath3;
	if (this.activity.photoView4.getTag() != null)
	    pics = pics + "|" + AppUtils.photoPath4;
	if (this.activity.photoView5.getTag() != null)
	    pics = pics + "|" + AppUtils.photoPath5;
	if (this.activity.photoView6.getTag() != null)
	    pics = pics + "|" + AppUtils.photoPath6;
	String reportNo = ApiClient.uploadCase(AppUtils.getClientId(activity), "", phone1,
		phone2, validateCode, pics, AppUtils.platform, policeNo,
		this.activity.locationListener.longitude,
		this.activity.locationListener.latitude,
		this.activity.locationListener.address);
	// 1 = submitted, 3 = unknown error
	int result = 3;
	// A non-empty result is the report number. It is kept on the activity and saved as a typeAccident
	// record, which YeWuListActivity lists.
	if (!reportNo.isEmpty()) {
	    result = 1;
	    this.activity.reportNumber = reportNo;
	    RecordInfo2 record = new RecordInfo2(reportNo,
		    AppUtils.typeAccident, AppUtils.dateTimeFormat.format(new Date()),
		    phone1);
	    this.activity.dbHelper.addYwId(record);
	}
	this.activity.messageHandler.sendEmptyMessage(result);
    }
}
