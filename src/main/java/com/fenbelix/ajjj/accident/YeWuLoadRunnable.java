/*
 * Runnable that calls YeWuActivity.loadDetailPage on the thread that runs it.
 */
package com.fenbelix.ajjj.accident;

class YeWuLoadRunnable implements Runnable {
	final YeWuActivity activity;

	YeWuLoadRunnable(YeWuActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.loadDetailPage();
	}
}
