/*
 * Finishes DriverSelectActivity when its back icon is tapped, returning to the screen below it.
 */
package com.fenbelix.ajjj.driver;

import android.view.View;

class DriverBackClickListener implements View.OnClickListener {
	final DriverSelectActivity activity;

	DriverBackClickListener(DriverSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
