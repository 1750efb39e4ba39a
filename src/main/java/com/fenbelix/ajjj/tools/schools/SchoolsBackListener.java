/*
 * Click handler for the schools screen's header back image: each click finishes the
 * SchoolsActivity it holds.
 */
package com.fenbelix.ajjj.tools.schools;

import android.view.View;
import android.view.View.OnClickListener;

class SchoolsBackListener implements OnClickListener{
	
	final SchoolsActivity activity;
	
	SchoolsBackListener(SchoolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
