/*
 * Back control for AccidentHelpActivity: a tap finishes that activity, closing the help screen.
 */
package com.fenbelix.ajjj.accident;

import android.view.View;

class HelpBackClickListener implements View.OnClickListener {
	final AccidentHelpActivity activity;

	HelpBackClickListener(AccidentHelpActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
