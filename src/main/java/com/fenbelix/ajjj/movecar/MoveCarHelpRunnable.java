/*
 * Runnable that only calls loadHelpPage on the help activity, so the page load can be passed to a
 * thread or handler.
 */
package com.fenbelix.ajjj.movecar;

class MoveCarHelpRunnable implements Runnable {

    final MoveCarHelpActivity activity;

    MoveCarHelpRunnable(MoveCarHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadHelpPage();
    }

}
