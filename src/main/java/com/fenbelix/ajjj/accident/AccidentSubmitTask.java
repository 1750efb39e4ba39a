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

    AccidentSubmitTask(AccidentActivity paramAccidentActivity) {
	super();
	this.activity = paramAccidentActivity;
    }

    public void run() {
	activity.messageHandler.sendEmptyMessage(-1);
	String str1 = this.activity.userNameEdit.getText().toString().trim();
	String str2 = this.activity.userNameEdit2.getText().toString().trim();
	String str3 = this.activity.validateCodeEdit.getText().toString().trim();
	String str4 = this.activity.userNoEdit.getText().toString().trim();
	// Paths are joined with "|". The first three are always sent, then one more for each of photo
	// views 4 to 6 that has a tag. With only photoView5 tagged, four paths end with uploadPath.
	String str5 = AppUtils.imagePath + "|" + AppUtils.thumbPath + "|"
		+ AppUtils.cropPath;
	if (this.activity.photoView4.getTag() != null)
	    str5 = str5 + "|" + AppUtils.compressPath;
	if (this.activity.photoView5.getTag() != null)
	    str5 = str5 + "|" + AppUtils.uploadPath;
	if (this.activity.photoView6.getTag() != null)
	    str5 = str5 + "|" + AppUtils.exportPath;
	String str6 = ApiClient.uploadCase(AppUtils.getUserAccount(activity), "", str1,
		str2, str3, str5, AppUtils.platform, str4,
		this.activity.locationListener.longitude,
		this.activity.locationListener.latitude,
		this.activity.locationListener.address);
	// 1 = submitted, 3 = unknown error
	int i = 3;
	// A non-empty result is the report number. It is kept on the activity and saved as a typeZero
	// record, which YeWuListActivity lists.
	if (!str6.isEmpty()) {
	    i = 1;
	    this.activity.reportNumber = str6;
	    RecordInfo2 localRecordInfo = new RecordInfo2(str6,
		    AppUtils.typeZero, AppUtils.dateTimeFormat.format(new Date()),
		    str1);
	    this.activity.dbHelper.addYwId(localRecordInfo);
	}
	this.activity.messageHandler.sendEmptyMessage(i);
    }
}
