package com.fenbelix.ajjj.accident;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HelpHandler extends Handler {
	final AccidentHelpActivity activity;

	HelpHandler(AccidentHelpActivity paramAccidentHelpActivity) {
		super();
		this.activity = paramAccidentHelpActivity;
	}

	public void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		// -1 shows the progress bar. 0 and every other code hide it, so any result ends the
		// loading state.
		switch (paramMessage.what) {
		case -1:
			this.activity.loadProgress.setVisibility(View.VISIBLE);
			return;
		case 0:
			this.activity.loadProgress.setVisibility(View.GONE);
			return;
		default:
			this.activity.loadProgress.setVisibility(View.GONE);
			return;
		}
	}
}
