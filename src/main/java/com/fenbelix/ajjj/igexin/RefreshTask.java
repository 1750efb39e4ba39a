/*
 * Deferred refresh step: re-reads the loaded messages, attaches a new adapter over the same list,
 * then stops the refresh indicators.
 */
package com.fenbelix.ajjj.igexin;

class RefreshTask implements Runnable {

    final MsgListActivity activity;

    RefreshTask(final MsgListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {

        activity.reloadMessages();
        activity.adapter = new MsgListAdapter(activity, activity.messages);
        activity.listView.setAdapter(activity.adapter);
        
        activity.finishLoading();
    }
    
}
