package com.fenbelix.ajjj.topslider;

import android.os.Handler;
import android.os.Message;

/**
 * Receives prepareShareInfo's result: 1 opens the share dialog with the gathered title and text.
 */
class ShareInfoHandler extends Handler {

    final TopShowActivity activity;

    ShareInfoHandler(TopShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            activity.showShareDialog(activity.shareTitle, activity.shareText);
        }
    }
}
