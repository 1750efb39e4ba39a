/*
 * Builds swipeable vehicle rows from a list of AutoItem objects. Each row has a left area that
 * fills the row and a right action area of fixed width. getView fills a row and attaches per-row
 * click listeners. These forward taps on the right area or on the status dot to the callbacks
 * registered through the two setters, passing the row position and the vehicle id read back from
 * the row's id text view. The status dot stores its drawable id as its tag, so a click handler can
 * tell which state the dot shows.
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
import com.fenbelix.android.swipelistview.AutoItem;
import com.fenbelix.android.util.AppUtils;

import java.util.List;

public class AutoListAdapter extends BaseAdapter {
	private Context context = null;
	private List autoItems;
	/**
	 * Width, in pixels, given to every row's right action area in getView.
	 */
	private int itemRightWidth = 0;
	private int selectedPosition = -1;

	/**
	 * Package-visible so the per-row view listeners can read them when a click happens. While a
	 * callback is null, that kind of tap is dropped.
	 */
	AutoRightItemClickListener rightClickListener = null;
	AutoValidateClickListener validateClickListener = null;

	public interface AutoRightItemClickListener {
		void onRightItemClick(View v, int position, String autoId);
	}
	
	public interface AutoValidateClickListener {
		void onValidateClick(View v, int position, String autoId);
	}

	public AutoListAdapter(Context context, List autoItems,
			int rightWidth) {
		this.context = context;
		this.autoItems = autoItems;
		this.itemRightWidth = rightWidth;
	}

	@Override
	public int getCount() {
		return autoItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so callers must read rows from the backing list
		// themselves.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so a row's id shifts whenever items are added or removed
		// before it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AutoViewHolder holder = null;
		// Only a newly inflated row looks up its child views. A recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.swipe_auto_setup_edit, parent, false);
			holder = new AutoViewHolder();
			holder.leftLayout = (RelativeLayout) convertView
					.findViewById(R.id.auto_item_left_setup);
			holder.rightLayout = (RelativeLayout) convertView
					.findViewById(R.id.auto_item_right_setup);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.auto_iv_icon_setup);
			holder.validateIcon = (ImageView) convertView
					.findViewById(R.id.auto_tv_validate_setup);
			holder.autoId = (TextView) convertView
					.findViewById(R.id.auto_tv_id_setup);
			holder.carSerialNo = (TextView) convertView
					.findViewById(R.id.tv_carserialno_setup);
			holder.carNo = (TextView) convertView
					.findViewById(R.id.tv_carno_setup);
			holder.carType = (TextView) convertView
					.findViewById(R.id.tv_cartype_setup);
			holder.nextValidateTime = (TextView) convertView
					.findViewById(R.id.auto_tv_nextvalidatetime_setup);
			holder.rightText = (TextView) convertView
					.findViewById(R.id.auto_item_right_txt_setup);
			convertView.setTag(holder);
		} else {
			holder = (AutoViewHolder) convertView.getTag();
		}

		// Layout params are applied on every bind, so recycled rows also get a full-size left area
		// and a right area exactly itemRightWidth wide.
		LayoutParams lp1 = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		holder.leftLayout.setLayoutParams(lp1);
		LayoutParams lp2 = new LayoutParams(
				itemRightWidth,
				LayoutParams.MATCH_PARENT);
		holder.rightLayout.setLayoutParams(lp2);

		// The cast requires the list to hold only AutoItem objects; any other element throws
		// ClassCastException here.
		final AutoItem item = (AutoItem) autoItems.get(position);
		// This text is what the click listeners later read back and pass on as the vehicle id.
		holder.autoId.setText(item.getId());
		holder.carSerialNo.setText(item.getCarSerialNo());
		holder.carNo.setText(item.getCarNo());
		holder.carType.setText(AppUtils.getVehicleTypeName(item.getCarType()));
		holder.nextValidateTime.setText(item.getNextValidateTime());

		// Status 1 shows the open dot. Any other value, such as 0, shows the closed dot. The
		// matching drawable id is stored as the tag for the toggle handler to compare.
		if (item.getStatus() == 1) {
			holder.validateIcon.setImageResource(R.drawable.dot_open);
			holder.validateIcon.setTag(R.drawable.dot_open);
		} else {
			holder.validateIcon.setImageResource(R.drawable.dot_close);
			holder.validateIcon.setTag(R.drawable.dot_close);
		}

		// Fresh listeners are created on each bind so a recycled row reports its current position
		// and holder, not those of its earlier row.
		holder.rightLayout.setOnClickListener(new AutoRightViewListener(this, position, holder));
		holder.validateIcon.setOnClickListener(new AutoValidateViewListener(this, position, holder));

		return convertView;
	}

	public void setOnRightItemClickListener(AutoRightItemClickListener listener) {
		rightClickListener = listener;
	}
	
	public void setOnValidateClickListener(AutoValidateClickListener listener) {
		validateClickListener = listener;
	}

	/**
	 * Holds a row's child views so findViewById runs only once per inflated row.
	 */
	static class AutoViewHolder {
		RelativeLayout leftLayout;
		RelativeLayout rightLayout;
		ImageView iconView;
		ImageView validateIcon;
		TextView autoId;
		TextView carSerialNo;
		TextView carNo;
		TextView carType;
		TextView nextValidateTime;
		TextView rightText;
	}

}
