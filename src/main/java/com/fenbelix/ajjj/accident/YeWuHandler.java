/*
 * Drives YeWuActivity's loadProgress view from messages handled on the handler's creating thread.
 * Code -1 makes it visible, and 0 or any other code hides it again.
 */
package com.fenbelix.ajjj.accident;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class YeWuHandler extends Handler {
	final YeWuActivity activity;

	YeWuHandler(YeWuActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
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
