package com.fenbelix.ajjj.accident;

import android.view.View;

/**
 * Finishes the record list when its back control is clicked.
 */
class YwListBackClickListener implements View.OnClickListener {
	final YeWuListActivity activity;

	YwListBackClickListener(YeWuListActivity paramYeWuListActivity) {
		this.activity = paramYeWuListActivity;
	}

	public void onClick(View paramView) {
		this.activity.finish();
	}
}
