/*
 * Click handler for the date screen's header back image: each click finishes the DateActivity
 * given at construction.
 */
package com.fenbelix.ajjj.tools.date;

import android.view.View;
import android.view.View.OnClickListener;

class DateBackListener implements OnClickListener{
	
	final DateActivity activity;
	
	DateBackListener(DateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
