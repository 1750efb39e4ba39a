/*
 * Delete callback for the swipe list: it removes the message from MessageStore by id, re-reads
 * every message into the activity's list and redraws the list.
 */
package com.fenbelix.ajjj.jpush;

import android.view.View;

class MsgDeleteListener implements SwipeMsgAdapter.OnItemDeleteListener {

    final MsgsActivity activity;
    
    MsgDeleteListener(final MsgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDelete(View view, int position, String msgId) {
        
        activity.dataManager.deleteMessage(msgId);
        activity.reloadMessages();
        activity.adapter.notifyDataSetChanged();
        activity.listView.setAdapter(activity.adapter);
        
    }
}
