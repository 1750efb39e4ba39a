/*
 * Back button on the saved-car list: finishes the activity without setting a result.
 */
package com.fenbelix.ajjj.auto;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {

	final AutoSelectActivity activity;
	
	CloseActivityListener(AutoSelectActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
