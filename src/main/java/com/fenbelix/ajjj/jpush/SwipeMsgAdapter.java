/*
 * Adapter for the swipe message list. Each row has a left layout filling the row and a right
 * layout of rightWidth. A row shows the message id, a shortened title and content, and the send
 * time, in bg3 when read and black otherwise. Clicks on the right layout reach deleteListener
 * through a SwipeItemClickListener.
 */
package com.fenbelix.ajjj.jpush;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.TaskInfo;

import java.util.List;

public class SwipeMsgAdapter extends BaseAdapter {
    
    private Context context = null;
    /**
     * Held by reference; MsgsActivity refills this same list, so notifyDataSetChanged shows its
     * changes.
     */
    private List items;
    /**
     * Width of each row's right-hand area, taken from the list view when the adapter is built.
     */
    private int rightWidth = 0;

    public interface SwipeItemCallback {
    }

    private SwipeItemCallback itemCallback = null;
    private int selectedPosition = -1;
    
    /**
     * Package-visible so SwipeItemClickListener can read it; while it is null, delete clicks do
     * nothing.
     */
    OnItemDeleteListener deleteListener = null; 
    
    public SwipeMsgAdapter(Context context, List items, int rightWidth) {
        this.context = context;
        this.items = items;
        this.rightWidth = rightWidth;
    }
    
    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        
        ViewHolder holder = null;

        if (convertView == null) {

            // Passing the parent with attachToRoot false gives the row layout params from the
            // parent without adding the row to it.
            convertView = LayoutInflater.from(context).inflate(R.layout.swipe_msgs_list, parent,false);
            
            holder = new ViewHolder();

            holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.item_left_setup_msgs);
            holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.item_right_setup_msgs);
            holder.idText = (TextView) convertView.findViewById(R.id.tv_id_setup_msgs);
            holder.titleText = (TextView) convertView.findViewById(R.id.swipeMsgTitleTextView);//标题
            holder.contentText = (TextView) convertView.findViewById(R.id.swipeMsgContentTextView);//内容
            holder.timeText = (TextView) convertView.findViewById(R.id.swipeMsgReceiveTimeTextView);//发送时间
            holder.rightText = (TextView) convertView.findViewById(R.id.item_right_txt_setup_msgs);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        
        // Both widths are reset on every bind, since views are recycled.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.leftLayout.setLayoutParams(layoutParams1);
        
        // The right area gets exactly rightWidth; with a rightWidth of 0 it is laid out with no
        // width.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(rightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.rightLayout.setLayoutParams(layoutParams2);
        
        TaskInfo item = (TaskInfo) items.get(position);
        
        holder.idText.setText(String.valueOf(item.getType()));
        
        String title = item.getTitle();
        // Titles over 16 characters keep the first 16 plus "...": a 20-character title is shown as
        // 19 characters.
        title = (title.length() > 16) ? title.substring(0, 16) + "..." : title;
        
        holder.titleText.setText(title);//标题
        
        String content = item.getAuthor();
        // Content is cut the same way at 20: a 25-character text shows 20 characters then "...".
        content = (content.length() > 20) ? content.substring(0, 20) + "..." : content;
        
        holder.contentText.setText(content);//内容
        holder.timeText.setText(item.getDescription());//发送时间
        
        // Both branches set all three colours, since a recycled row may still carry the other
        // state's colours.
        if(item.getPriority() == AppUtils.statusRead) {

            holder.titleText.setTextColor(context.getResources().getColor(R.color.bg3));
            holder.contentText.setTextColor(context.getResources().getColor(R.color.bg3));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.bg3));
            
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.black));
            holder.contentText.setTextColor(context.getResources().getColor(R.color.black));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.black));
        }
        
        // A new listener is attached on each bind, so a recycled view's click carries its current
        // position rather than the one it was first built for.
        holder.rightLayout.setOnClickListener(new SwipeItemClickListener(this, position, holder));
        
        return convertView;
    }
    
    static class ViewHolder {
        LinearLayout leftLayout;
        RelativeLayout rightLayout;
        TextView idText;
        TextView titleText;
        TextView contentText;
        TextView timeText;
        TextView rightText;
    }

    /**
     * Callback for a click on a row's right-hand area, given the row position and the row's
     * message id text.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(View view, int position, String msgId);
    }

    public void setDeleteListener(OnItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

}
