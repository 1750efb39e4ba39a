/*
 * Item click handler for the paged message list. It marks the tapped message read in three places:
 * the row's look, the in-memory TaskInfo and the MessageStore record. It then shows the title and
 * full text in a dialog, taking all of them from the row's ViewHolder, so a view without one is
 * ignored.
 */
package com.fenbelix.ajjj.igexin;

import android.view.View;
import android.widget.AdapterView;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.CustomDialog;
import com.fenbelix.android.util.TaskInfo;

class MsgListItemClickListener implements AdapterView.OnItemClickListener {

    final MsgListActivity activity;

    MsgListItemClickListener(final MsgListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        MsgListAdapter.ViewHolder holder = (MsgListAdapter.ViewHolder) view.getTag();
        if(null != holder) {
            
            // Restyles the row as read at once, matching what the adapter draws for statusRead.
            holder.statusImage.setImageResource(R.drawable.msgreaded);
            holder.titleText.getPaint().setFakeBoldText(false);
            holder.contentText.getPaint().setFakeBoldText(false);
            holder.timeText.getPaint().setFakeBoldText(false);
            holder.titleText.setTextColor(activity.getResources().getColor(R.color.tab_home_1));
            holder.contentText.setTextColor(activity.getResources().getColor(R.color.tab_home_1));
            holder.timeText.setTextColor(activity.getResources().getColor(R.color.tab_home_1));
            view.setTag(holder);
            
            ((TaskInfo) activity.messages.get(position -1)).setPriority(AppUtils.statusRead);
            // The stored record is matched by the id text the adapter bound, not by position.
            activity.dataManager.updateReadState(holder.idText.getText().toString(), AppUtils.statusRead);
            
            // The dialog text comes from the row's views rather than from the TaskInfo; its close
            // button has no listener of its own.
            CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity);
            customBuilder.setTitle(holder.titleText.getText())
            .setMessage(holder.summaryText.getText())
            .setNegativeButton("关闭", null)
            .show();
        }
    }
}
