/*
 * Click handler for the fuel-use screen's header back image: each click finishes the
 * OilWearActivity it holds.
 */
package com.fenbelix.ajjj.tools.oilwear;

import android.view.View;
import android.view.View.OnClickListener;

class OilWearBackListener implements OnClickListener{
	
	final OilWearActivity activity;
	
	OilWearBackListener(OilWearActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
