/*
 * Deferred load-more step: appends the next page of messages, refreshes the list, then stops the
 * loading indicators.
 */
package com.fenbelix.ajjj.igexin;

class LoadMoreTask implements Runnable {

    final MsgListActivity activity;

    LoadMoreTask(final MsgListActivity activity) {
        this.activity = activity;
    }
    
    public void run() {
        activity.loadNextPage();
        activity.adapter.notifyDataSetChanged();
        activity.finishLoading();
    }

}
