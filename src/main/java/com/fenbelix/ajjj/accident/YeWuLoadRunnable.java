package com.fenbelix.ajjj.accident;

/**
 * Lets loadDetailPage run on whatever thread starts this runnable.
 */
class YeWuLoadRunnable implements Runnable {
	final YeWuActivity activity;

	YeWuLoadRunnable(YeWuActivity paramYeWuActivity) {
		this.activity = paramYeWuActivity;
	}

	public void run() {
		this.activity.loadDetailPage();
	}
}
