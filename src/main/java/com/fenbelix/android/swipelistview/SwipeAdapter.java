/*
 * Adapter that draws SwipeItem rows from a list it holds by reference, and reports taps on each
 * row's right panel to an OnDeleteListener. Rows are inflated from swipe_item once and then
 * reused. Every getView call resets both panel widths, the icon, the title, the detail text and a
 * fresh click listener tied to that position and item id. The caller changes the list and then
 * calls notifyDataSetChanged.
 */
package com.fenbelix.android.swipelistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.AppUtils;

import java.util.List;

/**
 * SwipeItem 的行：左侧图标和文字占满整行，右侧删除区宽 rightWidth，点击后把该行的 id 交给 OnDeleteListener。
 */
public class SwipeAdapter extends BaseAdapter {

	public interface OnDeleteListener {
		void onDelete(View view, int position, String id);
	}

	private final Context context;
	/**
	 * A raw List that getView casts to SwipeItem; any other element type throws ClassCastException
	 * there.
	 */
	private final List items;
	private final int rightWidth;
	/**
	 * May stay null, and taps on the right panel are then ignored.
	 */
	private OnDeleteListener deleteListener;

	public SwipeAdapter(Context context, List items, int rightWidth) {
		this.context = context;
		this.items = items;
		this.rightWidth = rightWidth;
	}

	public void setOnDeleteListener(OnDeleteListener listener) {
		deleteListener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.swipe_item, parent, false);
		}
		final SwipeItem item = (SwipeItem) items.get(position);
		// The left panel is given the parent's full width, and the right panel gets rightWidth
		// beside it.
		convertView.findViewById(R.id.swipe_item_left).setLayoutParams(
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		View right = convertView.findViewById(R.id.swipe_item_right);
		right.setLayoutParams(new LayoutParams(rightWidth, LayoutParams.MATCH_PARENT));
		((ImageView) convertView.findViewById(R.id.swipe_item_icon)).setImageResource(item.getIconResource());
		((TextView) convertView.findViewById(R.id.swipe_item_title)).setText(item.getTitle());
		// A type prefix is added only when a code is present: "02" gives its name from AppUtils
		// plus two spaces. Null or empty gives no prefix, as with the three-argument SwipeItem
		// constructor.
		String type = item.getType() == null || item.getType().isEmpty() ? ""
				: AppUtils.getVehicleTypeName(item.getType()) + "  ";
		((TextView) convertView.findViewById(R.id.swipe_item_detail)).setText(type + item.getDetail());
		// A new listener on every call captures this call's position and item, so a recycled view
		// never reports the row it showed before.
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read at click time, so one set after the rows are drawn still
				// receives taps.
				if (deleteListener != null) {
					deleteListener.onDelete(v, position, item.getId());
				}
			}
		});
		return convertView;
	}
}
