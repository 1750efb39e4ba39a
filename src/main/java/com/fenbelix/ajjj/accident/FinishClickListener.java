package com.fenbelix.ajjj.accident;

import android.view.View;

/**
 * Ends the accident screen on click. Nothing is saved here.
 */
class FinishClickListener implements View.OnClickListener {
    final AccidentActivity activity;

    FinishClickListener(AccidentActivity paramAccidentActivity) {
	this.activity = paramAccidentActivity;
    }

    public void onClick(View paramView) {
	this.activity.finish();
    }
}
