/*
 * Dialog button handler that dismisses the dialog, clears AccidentActivity's stored report number,
 * and opens the record list through startYwListActivity.
 */
package com.fenbelix.ajjj.accident;

import android.content.DialogInterface;

class YwListDialogListener implements DialogInterface.OnClickListener{
	final AccidentActivity activity;
	
	YwListDialogListener(AccidentActivity activity){
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which){
		dialog.dismiss();
		activity.reportNumber = "";
		activity.startYwListActivity(null);
	}
}
