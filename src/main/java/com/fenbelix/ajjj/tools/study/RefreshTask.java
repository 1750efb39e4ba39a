/*
 * Runnable that calls StudyActivity.loadPage; run it on the UI thread, since loadPage drives the
 * WebView.
 */
package com.fenbelix.ajjj.tools.study;

class RefreshTask implements Runnable {

	final StudyActivity activity;

	RefreshTask(StudyActivity activity) {
		this.activity = activity;
	}

	@Override
    public void run() {
		activity.loadPage();
	}
}
