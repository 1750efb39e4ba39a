package com.fenbelix.ajjj.accident;

import android.view.View;

/**
 * Finishes the help screen when its back control is clicked.
 */
class HelpBackClickListener implements View.OnClickListener {
	final AccidentHelpActivity activity;

	HelpBackClickListener(AccidentHelpActivity paramAccidentHelpActivity) {
		this.activity = paramAccidentHelpActivity;
	}

	public void onClick(View paramView) {
		this.activity.finish();
	}
}
