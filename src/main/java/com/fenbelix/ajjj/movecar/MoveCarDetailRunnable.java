package com.fenbelix.ajjj.movecar;

/**
 * Runnable that only calls loadDetailUrl on the detail activity, so that load can be handed to a
 * thread or handler.
 */
class MoveCarDetailRunnable implements Runnable {

    final MoveCarDetailActivity activity;

    MoveCarDetailRunnable(MoveCarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadDetailUrl();
    }

}
