package com.fenbelix.ajjj.tools.study;

import android.view.View;

/**
 * Back-image handler. It finishes the StudyActivity it was built with.
 */
class FinishClickListener implements View.OnClickListener {

	final StudyActivity activity;

	FinishClickListener(StudyActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(View v) {
		activity.finish();
	}
}
