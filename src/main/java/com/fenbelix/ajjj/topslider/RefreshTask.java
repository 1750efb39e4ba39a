/*
 * Runnable that fills the share fields through TopShowActivity.prepareShareInfo.
 * ShareClickListener runs it on a new background thread.
 */
package com.fenbelix.ajjj.topslider;

class RefreshTask implements Runnable {

    final TopShowActivity activity;

    RefreshTask(TopShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.prepareShareInfo();
    }
}
