/*
 * Builds swipeable driver rows from a list of DriverItem objects. Each row has a left area that
 * fills the row and a right action area whose width is fixed by the constructor. getView fills the
 * id, identity, name and next-validate text, and sets the status dot. It also attaches per-row
 * listeners that forward right-area and dot taps to the callbacks set through the two setters,
 * with the row position and the id text. The dot's drawable id is kept in its tag so the toggle
 * handler can read the shown state.
 */
package com.fenbelix.ajjj.setup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.swipelistview.DriverItem;

import java.util.List;

public class DriverListAdapter extends BaseAdapter {
	private Context context = null;
	private List driverItems;
	/**
	 * Width, in pixels, applied to every row's right action area.
	 */
	private int itemRightWidth = 0;
	private int selectedPosition = -1;

	/**
	 * Package-visible so the per-row view listeners can reach them. A null callback means that tap
	 * does nothing.
	 */
	DriverRightItemClickListener rightClickListener = null;
	DriverValidateClickListener validateClickListener = null;

	public interface DriverRightItemClickListener {
		void onRightItemClick(View v, int position, String driverId);
	}
	
	public interface DriverValidateClickListener {
		void onValidateClick(View v, int position, String driverId);
	}

	public DriverListAdapter(Context context, List driverItems,
			int rightWidth) {
		this.context = context;
		this.driverItems = driverItems;
		this.itemRightWidth = rightWidth;
	}

	@Override
	public int getCount() {
		return driverItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so rows must be read from the backing list directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, which changes if earlier items are removed or inserted.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DriverViewHolder holder = null;
		// Views are inflated and looked up only for a new row. A recycled row reuses the holder
		// saved in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.swipe_driver_setup_edit, parent, false);
			holder = new DriverViewHolder();
			holder.leftLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_left_setup);
			holder.rightLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_right_setup);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_icon_setup);
			holder.validateIcon = (ImageView) convertView
					.findViewById(R.id.tv_validate_setup);
			holder.driverId = (TextView) convertView
					.findViewById(R.id.tv_id_setup);
			holder.driverIdentity = (TextView) convertView
					.findViewById(R.id.tv_driveridentity_setup);
			holder.driverName = (TextView) convertView
					.findViewById(R.id.tv_drivername_setup);
			holder.nextValidateTime = (TextView) convertView
					.findViewById(R.id.tv_nextvalidatetime_setup);
			holder.rightText = (TextView) convertView
					.findViewById(R.id.item_right_txt_setup);
			convertView.setTag(holder);
		} else {
			holder = (DriverViewHolder) convertView.getTag();
		}

		// Params are applied on every bind, so recycled rows also get a full-size left area and a
		// right area exactly itemRightWidth wide.
		LayoutParams lp1 = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		holder.leftLayout.setLayoutParams(lp1);
		LayoutParams lp2 = new LayoutParams(
				itemRightWidth,
				LayoutParams.MATCH_PARENT);
		holder.rightLayout.setLayoutParams(lp2);

		// Throws ClassCastException if the list holds anything other than DriverItem.
		final DriverItem item = (DriverItem) driverItems.get(position);
		// The click listeners later read this text back and pass it on as the driver id.
		holder.driverId.setText(item.getId());

		holder.driverIdentity.setText(item.getIdentity());
		holder.driverName.setText(item.getName());
		holder.nextValidateTime.setText(item.getNextValidateTime());

		// Status 1 gives the open dot. Any other value, such as 0, gives the closed dot. The
		// drawable id is also saved as the tag.
		if (item.getStatus() == 1) {
			holder.validateIcon.setImageResource(R.drawable.dot_open);
			holder.validateIcon.setTag(R.drawable.dot_open);
		} else {
			holder.validateIcon.setImageResource(R.drawable.dot_close);
			holder.validateIcon.setTag(R.drawable.dot_close);
		}

		// New listeners are created per bind so a recycled row reports its current position and
		// holder.
		holder.rightLayout.setOnClickListener(new DriverRightViewListener(this, position, holder));
		holder.validateIcon.setOnClickListener(new DriverValidateViewListener(this, position, holder));

		return convertView;
	}

	public void setOnRightItemClickListener(DriverRightItemClickListener listener) {
		rightClickListener = listener;
	}
	
	public void setOnValidateClickListener(DriverValidateClickListener listener) {
		validateClickListener = listener;
	}

	/**
	 * Keeps a row's child views so findViewById runs only when the row is first inflated.
	 */
	static class DriverViewHolder {
		RelativeLayout leftLayout;
		RelativeLayout rightLayout;
		ImageView iconView;
		ImageView validateIcon;
		TextView driverId;
		TextView driverIdentity;
		TextView driverName;
		TextView nextValidateTime;
		TextView rightText;
	}

}
