/*
 * Date-set callback owned by DriverAddDateFocusListener; it reaches the driver add screen's text
 * field through that listener's activity and overwrites the previous value.
 */
package com.fenbelix.ajjj.setup;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.fenbelix.android.util.AppUtils;

import java.util.GregorianCalendar;

/**
 * Writes the picked date into the validate-time field, formatted with AppUtils.dateFormat.
 */
class DriverAddDateSetListener implements DatePickerDialog.OnDateSetListener {

    /**
     * The owning focus listener; its activity field is the only route to validateTimeEdit.
     */
    final DriverAddDateFocusListener listener;

    DriverAddDateSetListener(DriverAddDateFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, matching GregorianCalendar: month 2 with day 9 is written as
        // month 03, day 09 in yyyy-MM-dd.
        listener.activity.validateTimeEdit.setText(
                AppUtils.dateFormat.format(new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime()));
    }
}
