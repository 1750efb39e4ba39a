/*
 * Binds RecordInfo2 records to swipe rows that have a visible left part and a right part shown by
 * swiping. The list passed in is held by reference, so the owner refills it and calls
 * notifyDataSetChanged instead of passing a new list. Each row gets an AdapterClickListener that
 * forwards right-part taps to itemActionListener with the row's position and id text.
 */
package com.fenbelix.ajjj.accident;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.RecordInfo2;

import java.util.List;

public class YwListAdapter extends BaseAdapter {
	private Context context = null;
	private List items;
	/**
	 * Width given to each row's right part; YeWuListActivity passes the list view's right view
	 * width.
	 */
	private int columnWidth = 0; 
	private int selectedIndex = -1;
	OnItemActionListener itemActionListener = null;
	private ItemCallback itemCallback = null;
	
	public YwListAdapter(Context context, List objects, int rightWidth){
		this.context = context;
		this.items = objects;
		this.columnWidth = rightWidth;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns null, not the record; the list's own click code reads records by position instead.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	/**
	 * Ids are just positions, so they shift when a row above is removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// Child views are looked up once per inflated row, and recycled rows reuse the ViewHolder
		// stored in their tag.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.swipe_yewu_list_detail, parent, false);
			
			vh = new ViewHolder();
			vh.layout = (LinearLayout) convertView.findViewById(R.id.yw_item_left_setup);
			vh.rightLayout = (RelativeLayout) convertView.findViewById(R.id.yw_item_right_setup);
			vh.idText = (TextView) convertView.findViewById(R.id.yw_id_setup);
			vh.createTimeText = (TextView) convertView.findViewById(R.id.yw_createTime);
			vh.ywIdText = (TextView) convertView.findViewById(R.id.yw_ywId);
			vh.rightText = (TextView) convertView.findViewById(R.id.yw_item_right_txt_setup);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		// Layout params are set again on every bind, so recycled rows also get the current right
		// width.
		LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		vh.layout.setLayoutParams(lp1);
		
		// the right (swipe-revealed) part takes the list view's configured width
		LayoutParams rightLayoutParams = new LayoutParams(columnWidth, LayoutParams.MATCH_PARENT);
		vh.rightLayout.setLayoutParams(rightLayoutParams);
		
		RecordInfo2 data = (RecordInfo2) items.get(position);
		// AdapterClickListener later reads idText back as the record key.
		vh.idText.setText(String.valueOf(data.getId()));
		vh.createTimeText.setText(data.getCreateTime());
		vh.ywIdText.setText("编号: " + data.getYwId());
		
		// A new listener on each bind captures this position and holder, replacing the one a
		// recycled row carried.
		vh.rightLayout.setOnClickListener(new AdapterClickListener(this, position, vh));
		
		return convertView;
	}

	public void setOnItemActionListener(OnItemActionListener listener){
		this.itemActionListener = listener;
	}
	
	/**
	 * record is the row's idText text, the row id as a string.
	 */
	public interface OnItemActionListener{
		public abstract void onItemAction(View view, int position, String record);
	}
	
	public interface ItemCallback{
		
	}
	
	static class ViewHolder {
		LinearLayout layout;
		RelativeLayout rightLayout;
		TextView idText;
		TextView createTimeText;
		TextView ywIdText;
		TextView rightText;
	}
}
