/*
 * Opens AccidentHelpActivity from AccidentActivity with an explicit intent, and
 * HelpBackClickListener closes it again by finishing it.
 */
package com.fenbelix.ajjj.accident;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener {
	final AccidentActivity activity;

	HelpClickListener(AccidentActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.startActivity(new Intent(activity,
				AccidentHelpActivity.class));
	}
}
