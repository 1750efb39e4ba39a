/*
 * Adapter that binds TaskInfo messages to rows of activity_msglist_item. Each row's child views
 * are looked up once and cached in a ViewHolder stored as the view's tag, which
 * MsgListItemClickListener reads back to restyle a clicked row. The list is held by reference, so
 * changes the activity makes to its messages appear after notifyDataSetChanged or a new
 * setAdapter. TaskInfo fields carry message data: type is the id, author the content, description
 * the send time and priority the read state.
 */
package com.fenbelix.ajjj.igexin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.TaskInfo;

import java.util.ArrayList;

public class MsgListAdapter extends BaseAdapter {
    
    private LayoutInflater inflater;//用于填充数据
    /**
     * The constructor replaces this initial empty list with the caller's list.
     */
    private ArrayList items = new ArrayList();
    private Context context;
 
    public MsgListAdapter (Context context, ArrayList items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    public int getCount() {             
        return items.size();
    }    
    
    public Object getItem(int position) {
       return items.get(position);
    }
    
    public long getItemId(int position) {
           // The row position doubles as the item id; the message id is instead bound to idText.
           return position;
      }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only new views are inflated and searched for their children; recycled views reuse the
        // holder kept in their tag.
        if (convertView == null) {
            holder = new ViewHolder();             
            convertView = inflater.inflate(R.layout.activity_msglist_item, null); 
            holder.idText = (TextView)convertView.findViewById(R.id.xlist_msglist_id);
            holder.titleText = (TextView)convertView.findViewById(R.id.xlist_msglist_msgtitle);//标题
            holder.contentText = (TextView)convertView.findViewById(R.id.xlist_msglist_msgcontent);//内容
            holder.summaryText = (TextView)convertView.findViewById(R.id.xlist_msglist_msgcontent2);//内容摘要
            holder.timeText = (TextView)convertView.findViewById(R.id.xlist_msglist_receivetime);//发送时间
            holder.statusImage = (ImageView)convertView.findViewById(R.id.imsReadStatusImgUrlIV);//状态

            convertView.setTag(holder); 
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        
        // Both branches set every style property, so a recycled row that showed a read message
        // doesn't keep that look when it shows an unread one, or the other way round.
        if(((TaskInfo) items.get(position)).getPriority() == AppUtils.statusRead) {
            holder.statusImage.setImageResource(R.drawable.msgreaded);
            holder.titleText.getPaint().setFakeBoldText(false);
            holder.contentText.getPaint().setFakeBoldText(false);
            holder.timeText.getPaint().setFakeBoldText(false);
            holder.titleText.setTextColor(context.getResources().getColor(R.color.tab_home_1));
            holder.contentText.setTextColor(context.getResources().getColor(R.color.tab_home_1));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.tab_home_1));
            
        } else {
            holder.statusImage.setImageResource(R.drawable.msgunread);
            holder.titleText.getPaint().setFakeBoldText(true);
            holder.contentText.getPaint().setFakeBoldText(true);
            holder.timeText.getPaint().setFakeBoldText(true);
            holder.titleText.setTextColor(context.getResources().getColor(R.color.tab_home_4));
            holder.contentText.setTextColor(context.getResources().getColor(R.color.tab_home_4));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.tab_home_4));
        }
        
        String content = ((TaskInfo) items.get(position)).getAuthor();
        // The preview keeps the first 17 characters plus "...": a 30-character text shows 17
        // characters then the ellipsis, while a text of 17 or fewer is shown unchanged. A null
        // author throws here.
        String contentBrief = (content.length() > 17) ? content.substring(0, 17) + "..." : content;
        
        // The message id is bound into idText so the click listener can pass it to
        // updateReadState.
        holder.idText.setText(String.valueOf(((TaskInfo) items.get(position)).getType()));//id
        holder.titleText.setText(((TaskInfo) items.get(position)).getTitle());//标题
        holder.contentText.setText(contentBrief);//内容
        // The full text goes to summaryText, which the click listener uses as the dialog body.
        holder.summaryText.setText(content);//内容
        holder.timeText.setText(String.valueOf(((TaskInfo) items.get(position)).getDescription()));//发送时间

        return convertView;
    }
    
    /**
     * Cached child views of one row, kept as that row's tag.
     */
    public final class ViewHolder {
        public TextView idText;
        public TextView titleText;
        public TextView contentText;
        public TextView summaryText;
        public TextView timeText;
        public ImageView statusImage;
    }
}
