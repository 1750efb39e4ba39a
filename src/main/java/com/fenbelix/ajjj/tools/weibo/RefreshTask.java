/*
 * Runnable that calls WeiboActivity.loadPage; run it on the UI thread, since loadPage drives the
 * WebView.
 */
package com.fenbelix.ajjj.tools.weibo;

class RefreshTask implements Runnable {

	final WeiboActivity activity;

	RefreshTask(WeiboActivity activity) {
		this.activity = activity;
	}

	@Override
    public void run() {
		activity.loadPage();
	}
}
