/*
 * Handler that switches the detail activity's progress bar by message code: -1 shows it, while 0
 * and any other code hide it. Any thread can send these codes, and the bar changes on the looper
 * this handler was bound to when constructed.
 */
package com.fenbelix.ajjj.movecar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MoveCarDetailHandler extends Handler {

    final MoveCarDetailActivity activity;

    MoveCarDetailHandler(MoveCarDetailActivity activity) {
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
