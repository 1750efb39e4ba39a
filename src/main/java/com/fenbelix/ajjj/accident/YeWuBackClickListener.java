/*
 * Back control for YeWuActivity: tapping the bound view finishes that activity.
 */
package com.fenbelix.ajjj.accident;

import android.view.View;

class YeWuBackClickListener implements View.OnClickListener {
	final YeWuActivity activity;

	YeWuBackClickListener(YeWuActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
