package com.fenbelix.ajjj.accident;

/**
 * Lets loadHelpPage run on whatever thread starts this runnable.
 */
class HelpLoadRunnable implements Runnable {
	final AccidentHelpActivity activity;

	HelpLoadRunnable(AccidentHelpActivity paramAccidentHelpActivity) {
		this.activity = paramAccidentHelpActivity;
	}

	public void run() {
		this.activity.loadHelpPage();
	}
}
