/*
 * Adapter that renders each entry of a shared list as a four-field row. Items are cast to
 * ArticleInfo, and their title, summary, author and cover fill the school id, name, telephone and
 * address views. Rows are recycled through a ViewHolder stored in each view's tag, so findViewById
 * runs only when a new row is inflated.
 */
package com.fenbelix.ajjj.tools.schools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.ArticleInfo;

import java.util.ArrayList;

public class SchoolsAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;

	private ArrayList schoolItems = new ArrayList();
	
	private Context context;

	public SchoolsAdapter(Context c, ArrayList data) {
		this.inflater = LayoutInflater.from(c);
		this.context = c;
		// The caller's list is kept by reference. Items the caller appends show up after
		// notifyDataSetChanged.
		this.schoolItems = data;
	}

	@Override
	public int getCount() {
		return schoolItems.size();
	}

	@Override
	public Object getItem(int position) {
		return schoolItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {

			holder = new ViewHolder();
			// With a null parent, the row is inflated without layout params from a parent.
			convertView = inflater.inflate(R.layout.list_item_schools, null);

			holder.schoolIdView = (TextView) convertView.findViewById(R.id.xlist_school_id);
			holder.schoolNameView = (TextView) convertView.findViewById(R.id.xlist_school_name);
			holder.telephoneView =  (TextView) convertView.findViewById(R.id.xlist_school_telephone);
			holder.addressView =  (TextView) convertView.findViewById(R.id.xlist_school_address);
			convertView.setTag(holder);// 绑定ViewHoler对象
				
		} else {
			holder = (ViewHolder) convertView.getTag();// 取处ViewHolder对象
		}
		
		// Every item must be an ArticleInfo; any other type throws ClassCastException here.
		holder.schoolIdView.setText(String.valueOf(((ArticleInfo)schoolItems.get(position)).getTitle()));
		holder.schoolNameView.setText(((ArticleInfo)schoolItems.get(position)).getSummary());
		holder.telephoneView.setText(((ArticleInfo)schoolItems.get(position)).getAuthor());
		holder.addressView.setText(String.valueOf(((ArticleInfo)schoolItems.get(position)).getCover()));
		return convertView;
	}

	/**
	 * Holds a row's four text views so a recycled row can be refilled without new lookups.
	 */
	public final class ViewHolder {
		// 驾校id
		public TextView schoolIdView;
		// 驾校名称
		public TextView schoolNameView;
		// 电话
		public TextView telephoneView;
		// 地址
		public TextView addressView;
	}

}
