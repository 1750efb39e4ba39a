/*
 * Item click handler for the swipe list: it greys the row's text, marks the message read in
 * MessageStore and in memory, then opens MsgDetailActivity with the message id.
 */
package com.fenbelix.ajjj.jpush;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.TaskInfo;

class MsgsItemClickListener implements AdapterView.OnItemClickListener {

    final MsgsActivity activity;

    MsgsItemClickListener(final MsgsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        SwipeMsgAdapter.ViewHolder holder = (SwipeMsgAdapter.ViewHolder) view.getTag();
        
        // Greying uses the same bg3 colour the adapter gives read rows, so the row looks read
        // before any rebind.
        if (null != holder) {
            holder.titleText.setTextColor(activity.getResources().getColor(R.color.bg3));
            holder.contentText.setTextColor(activity.getResources().getColor(R.color.bg3));
            holder.timeText.setTextColor(activity.getResources().getColor(R.color.bg3));
        }
        
        // The message id is the TaskInfo type value; position indexes messages directly, with no
        // offset.
        String id2 = String.valueOf(((TaskInfo) activity.messages.get(position)).getType());
        activity.dataManager.updateReadState(id2, AppUtils.statusRead);
        ((TaskInfo) activity.messages.get(position)).setPriority(AppUtils.statusRead);
        
        Intent intent = new Intent(activity, MsgDetailActivity.class);
        intent.putExtra("msgId", String.valueOf(((TaskInfo) activity.messages.get(position)).getType()));
        activity.startActivity(intent);
    }
    
}
