package com.fenbelix.ajjj.accident;

import android.content.Intent;
import android.view.View;

/**
 * Opens the help screen on top of the accident screen, which stays open.
 */
class HelpClickListener implements View.OnClickListener {
	final AccidentActivity activity;

	HelpClickListener(AccidentActivity paramAccidentActivity) {
		this.activity = paramAccidentActivity;
	}

	public void onClick(View paramView) {
		this.activity.startActivity(new Intent(activity,
				AccidentHelpActivity.class));
	}
}
