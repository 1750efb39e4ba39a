package com.fenbelix.ajjj.tools.study;

/**
 * Reloads the study page through loadPage. It runs on whichever thread executes it.
 */
class RefreshTask implements Runnable {

	final StudyActivity2 activity;

	RefreshTask(StudyActivity2 paramStudyActivity) {
		this.activity = paramStudyActivity;
	}

	@Override
    public void run() {
		activity.loadPage();
	}
}
