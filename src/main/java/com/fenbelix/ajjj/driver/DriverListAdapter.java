/*
 * Binds a list of ExtendedProfile records to rows inflated from list_item_driver. getView reuses a
 * recycled row when the ListView passes one. Otherwise it inflates a row, finds its eight
 * TextViews once and keeps them in a DriverViewHolder stored as the view tag, then fills them from
 * the record at that position. The constructor keeps the caller's list itself, so callers that
 * change it must call notifyDataSetChanged for the rows to follow.
 */
package com.fenbelix.ajjj.driver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.ExtendedProfile;

import java.util.ArrayList;

/**
 * 列表的数据适配器
 * 
 */
public class DriverListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The empty list is replaced by the constructor argument; getCount and getView dereference it,
	 * so the argument must not be null.
	 */
	private ArrayList items = new ArrayList();

	public DriverListAdapter(Context context, ArrayList items) {
		inflater = LayoutInflater.from(context);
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
		// The position doubles as the item id, so ids shift whenever rows are inserted or removed
		// before an item.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		DriverViewHolder holder = null;
		// A null convertView means no row is available for reuse; a recycled row already carries
		// its holder as the tag, so it skips the inflate and lookups.
		if (convertView == null) {
			holder = new DriverViewHolder();
			convertView = inflater.inflate(R.layout.list_item_driver, null);
			holder.id = (TextView) convertView
					.findViewById(R.id.xlist_driver_id);
			holder.confirmNo = (TextView) convertView
					.findViewById(R.id.xlist_driver_confirmNo);
			holder.action = (TextView) convertView
					.findViewById(R.id.xlist_driver_action);
			holder.scores = (TextView) convertView
					.findViewById(R.id.xlist_driver_scores);
			holder.wfTime = (TextView) convertView
					.findViewById(R.id.xlist_driver_wfTime);
			holder.retrieveUnit = (TextView) convertView
					.findViewById(R.id.xlist_driver_retrieveUnit);
			holder.status = (TextView) convertView
					.findViewById(R.id.xlist_driver_status);
			holder.driverIdentity = (TextView) convertView
					.findViewById(R.id.xlist_driver_driverIdentity);
			convertView.setTag(holder);
		} else {
			holder = (DriverViewHolder) convertView.getTag();
		}
		// Only the exact text "已处理" colours the status green2; any other value, null included,
		// colours it red.
		String status  = ((ExtendedProfile) items.get(position)).getBio();
		holder.status
				.setTextColor("已处理".equals(status)?
						context.getResources().getColor(R.color.green2):context.getResources().getColor(R.color.red));
		holder.id.setText(String.valueOf(((ExtendedProfile) items.get(position))
				.getNickname()));
		holder.confirmNo.setText(((ExtendedProfile) items.get(position)).getJob());
		holder.action.setText(((ExtendedProfile) items.get(position))
				.getSchool());
		holder.scores.setText(String.valueOf(((ExtendedProfile) items.get(position))
				.getHeight()));
		holder.wfTime.setText(((ExtendedProfile) items.get(position)).getWeight());
		holder.retrieveUnit.setText(((ExtendedProfile) items.get(position))
				.getBirthday());
		holder.status.setText(status);
		holder.driverIdentity.setText(((ExtendedProfile) items.get(position))
		.getEmail());
		return convertView;
	}

	/**
	 * Caches one row's TextViews so rebinding skips findViewById. getView stores it as the row's
	 * tag, and SearchItemClickListener casts the tag back to this type.
	 */
	public final class DriverViewHolder {
		public TextView id;
		public TextView confirmNo;
		public TextView action;
		public TextView scores;
		public TextView wfTime;
		public TextView retrieveUnit;
		public TextView status;
		public TextView driverIdentity;
	}

}
