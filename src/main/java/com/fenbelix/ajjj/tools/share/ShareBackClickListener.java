/*
 * Back-image handler that finishes the ShareActivity it was built with, closing that screen.
 */
package com.fenbelix.ajjj.tools.share;

import android.view.View;

class ShareBackClickListener implements View.OnClickListener {

	final ShareActivity activity;

	ShareBackClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
