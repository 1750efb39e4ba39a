/*
 * Back-image handler that finishes the WeiboActivity it was built with, closing that screen.
 */
package com.fenbelix.ajjj.tools.weibo;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final WeiboActivity activity;

	FinishClickListener(WeiboActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
		activity.finish();
	}
}
