/*
 * Closes the car-moving request screen by finishing the activity when its header back image is
 * tapped.
 */
package com.fenbelix.ajjj.movecar;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {
	
	final MoveCarActivity activity;
	BackClickListener(MoveCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
