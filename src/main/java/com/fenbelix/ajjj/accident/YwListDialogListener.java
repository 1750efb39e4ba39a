package com.fenbelix.ajjj.accident;

import android.content.DialogInterface;

class YwListDialogListener implements DialogInterface.OnClickListener{
	final AccidentActivity activity;
	
	YwListDialogListener(AccidentActivity paramAccidentActivity){
		this.activity = paramAccidentActivity;
	}
	
	public void onClick(DialogInterface paramDialogInterface, int paramInt){
		paramDialogInterface.dismiss();
		// Clears the report number, then opens the record list with a null view argument.
		activity.reportNumber = "";
		activity.startYwListActivity(null);
	}
}
