/*
 * Runnable that clears the given ClickGuard's locked flag when it runs.
 */
package com.fenbelix.android.util;

class ResetTask implements Runnable {

	final ClickGuard owner;

	ResetTask(ClickGuard owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.locked = false;
	}
}
