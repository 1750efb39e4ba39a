package com.fenbelix.ajjj.accident;

import android.view.View;

/**
 * Finishes the detail screen when its back control is clicked.
 */
class YeWuBackClickListener implements View.OnClickListener {
	final YeWuActivity activity;

	YeWuBackClickListener(YeWuActivity paramYeWuActivity) {
		this.activity = paramYeWuActivity;
	}

	public void onClick(View paramView) {
		this.activity.finish();
	}
}
