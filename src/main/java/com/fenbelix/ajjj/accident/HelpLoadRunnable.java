/*
 * Runnable that calls AccidentHelpActivity.loadHelpPage on whatever thread runs it.
 */
package com.fenbelix.ajjj.accident;

class HelpLoadRunnable implements Runnable {
	final AccidentHelpActivity activity;

	HelpLoadRunnable(AccidentHelpActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.loadHelpPage();
	}
}
