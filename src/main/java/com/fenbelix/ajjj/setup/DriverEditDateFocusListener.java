/*
 * Shows a date picker each time the watched view gains focus, starting it at the year, month and
 * day that AppUtils reads from the driver edit screen's validateTimeEdit text in
 * AppUtils.dateFormat. The picked date goes to a DriverEditDateSetListener built around this
 * listener.
 */
package com.fenbelix.ajjj.setup;

import android.app.DatePickerDialog;
import android.view.View;

import com.fenbelix.android.util.AppUtils;

class DriverEditDateFocusListener implements View.OnFocusChangeListener {

    final DriverEditActivity activity;
    DatePickerDialog.OnDateSetListener dateSetListener;

    DriverEditDateFocusListener(DriverEditActivity activity) {
        this.activity = activity;
        // Made once and handed to every dialog this listener opens, so each picked date reaches
        // the same set-listener.
        this.dateSetListener = new DriverEditDateSetListener(this);
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    	// Losing focus does nothing, and each new gain of focus builds and shows a fresh dialog.
    	if (hasFocus) {
			DatePickerDialog datePickerDialog = new DatePickerDialog(activity, 
	    			dateSetListener, 
	    			AppUtils.getYear(activity.validateTimeEdit.getText().toString(), AppUtils.dateFormat),
	    			AppUtils.getMonth(activity.validateTimeEdit.getText().toString(), AppUtils.dateFormat),
	    			AppUtils.getDayOfMonth(activity.validateTimeEdit.getText().toString(), AppUtils.dateFormat));
	        	datePickerDialog.show();
		}
    }
}
