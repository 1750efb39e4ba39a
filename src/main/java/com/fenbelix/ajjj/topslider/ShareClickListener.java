/*
 * Each tap starts a new thread running the activity's refreshTask, so prepareShareInfo runs off
 * the UI thread.
 */
package com.fenbelix.ajjj.topslider;

import android.view.View;

/**
 * 分享事件监听
 *
 */
class ShareClickListener implements View.OnClickListener {

    final TopShowActivity activity;

    ShareClickListener(TopShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new Thread(activity.refreshTask).start();
    }
}
