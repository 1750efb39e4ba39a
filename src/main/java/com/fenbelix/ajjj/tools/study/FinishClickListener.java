package com.fenbelix.ajjj.tools.study;

import android.view.View;

/**
 * Back-image handler. It finishes the StudyActivity2 it was built with.
 */
class FinishClickListener implements View.OnClickListener {

	final StudyActivity2 activity;

	FinishClickListener(StudyActivity2 paramStudyActivity) {
		this.activity = paramStudyActivity;
	}

	@Override
    public void onClick(View v) {
		activity.finish();
	}
}
