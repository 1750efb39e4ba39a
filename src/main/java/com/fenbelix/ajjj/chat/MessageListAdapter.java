/*
 * Builds one row view per RecordInfo for the chat ListView. It inflates the layout id already
 * stored on each record and fills in id, sender name, send time, text and a failed-send icon. It
 * holds the caller's list itself rather than a copy and registers no observers, so callers set a
 * new adapter after each change.
 */
package com.fenbelix.ajjj.chat;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.RecordInfo;

import java.util.ArrayList;

public class MessageListAdapter implements ListAdapter {
	 @SuppressWarnings("rawtypes")
	private ArrayList messages;
	    private Context context;

	    @SuppressWarnings("rawtypes")
	public MessageListAdapter(Context context, ArrayList chat) {
	        this.context = context;
	        this.messages = chat;
	    }

	    /**
	     * Returning false here and from isEnabled makes no row selectable or clickable.
	     */
	    @Override
	    public boolean areAllItemsEnabled() {
	        return false;
	    }

	    @Override
	    public boolean isEnabled(int position) {
	        return false;
	    }

	    @Override
	    public int getCount() {
	        return messages.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        return messages.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        return position;
	    }

	    /**
	     * Each position is its own view type, matching getViewTypeCount, so the ListView never
	     * hands one message's recycled row to another.
	     */
	    @Override
	    public int getItemViewType(int position) {
	        return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        RecordInfo message = (RecordInfo) messages.get(position);
	        // The row layout id is set in loadMessages or ChatHandler.
	        int resource = message.getLayoutId();
	        // A fresh LinearLayout is the inflate parent on every call; convertView is never
	        // reused.
	        LinearLayout row = new LinearLayout(context);
	        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        inflater.inflate(resource, row, true);

	        TextView messageId = (TextView) row
	                .findViewById(R.id.messagedetail_row_id);
	        TextView messageName = (TextView) row
	                .findViewById(R.id.messagedetail_row_name);
	        TextView messageDate = (TextView) row
	                .findViewById(R.id.messagedetail_row_date);
	        TextView content = (TextView) row
	                .findViewById(R.id.messagedetail_row_text);
	        ImageView failedIcon = (ImageView) row.findViewById(R.id.sended_rov_icon);

	        messageId.setText("" + message.getId());

	        // Direction 0 is labelled "admin" and any other value "我", the same split the callers
	        // use to pick the layout.
	        if (message.getDirection() == 0) {
	            messageName.setText("admin");
	        } else {
	            messageName.setText("我");
	        }

	        messageDate.setText(AppUtils.dateTimeFormat.format(message.getSendTime()));
	        content.setText(message.getText());
	        // Send status 0 marks a failed send, as set by ChatHandler's failure branch; any other
	        // value hides the icon.
	        failedIcon.setVisibility(message.getSendStatus() == 0 ? View.VISIBLE : View.GONE);

	        return row;
	    }

	    @Override
	    public int getViewTypeCount() {
	        // ListView rejects a view type count under 1, so an empty list reports 1 instead of 0.
	        int count = messages.size();

	        return (count > 0 ? count : 1);
	    }

	    @Override
	    public boolean hasStableIds() {
	        return false;
	    }

	    @Override
	    public boolean isEmpty() {
	        // Always false, even for an empty list, so a ListView empty view is never shown.
	        return false;
	    }

	    @Override
	    public void registerDataSetObserver(DataSetObserver observer) {
	    }

	    @Override
	    public void unregisterDataSetObserver(DataSetObserver observer) {
	    }
}
