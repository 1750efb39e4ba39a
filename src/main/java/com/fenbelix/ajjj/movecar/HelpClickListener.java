/*
 * Opens the help screen from the request screen's help image by starting MoveCarHelpActivity with
 * an explicit intent, leaving the request screen on the back stack.
 */
package com.fenbelix.ajjj.movecar;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class HelpClickListener implements OnClickListener {
	final MoveCarActivity activity;
	HelpClickListener(MoveCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent loadIntent = new Intent(activity, MoveCarHelpActivity.class);
		activity.startActivity(loadIntent);
	}
}
