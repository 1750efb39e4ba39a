/*
 * Back control for YeWuListActivity: a tap on the bound view finishes the list screen.
 */
package com.fenbelix.ajjj.accident;

import android.view.View;

class YwListBackClickListener implements View.OnClickListener {
	final YeWuListActivity activity;

	YwListBackClickListener(YeWuListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
