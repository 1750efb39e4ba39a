/*
 * Click handler that closes AccidentActivity by calling finish on it when the bound view is
 * tapped.
 */
package com.fenbelix.ajjj.accident;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final AccidentActivity activity;

    FinishClickListener(AccidentActivity activity) {
	this.activity = activity;
    }

    public void onClick(View view) {
	this.activity.finish();
    }
}
