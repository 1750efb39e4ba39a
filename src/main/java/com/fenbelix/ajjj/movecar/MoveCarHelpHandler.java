/*
 * Handler that drives the help activity's progress bar from message codes: -1 makes it visible,
 * and 0 or any other code hides it. Senders on any thread get the change applied on the looper
 * this handler was constructed on.
 */
package com.fenbelix.ajjj.movecar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MoveCarHelpHandler extends Handler {

    final MoveCarHelpActivity activity;

    MoveCarHelpHandler(MoveCarHelpActivity activity) {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
            activity.progressBar.setVisibility(View.VISIBLE);
			break;
		case 0:
            activity.progressBar.setVisibility(View.GONE);
			break;
		
		default:
            activity.progressBar.setVisibility(View.GONE);
			break;
		}
	}
	
}
