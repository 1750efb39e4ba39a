/*
 * Binds a list of RecordInfo2 records to rows made of a left part, showing id, creation time and a
 * numbered ywId, and a right part of fixed width that acts as a button. Row views are recycled,
 * with their children cached in a ViewHolder kept as the row's tag. A click on the right part goes
 * through MoveCarListButtonListener to the one ItemButtonClickListener set by setListener, which
 * receives the row position and the id text as its code.
 */
package com.fenbelix.ajjj.movecar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.RecordInfo2;

import java.util.List;

public class MoveCarListAdapter extends BaseAdapter {
	public interface ItemButtonClickListener {
		public void onItemButtonClick(View view, int position, String code);
	}

	public interface MoveCarListCallback {

	}

	/**
	 * Caches a row's child views so a recycled row skips the findViewById lookups; one holder per
	 * inflated row.
	 */
	static class ViewHolder {
		LinearLayout leftLayout = null;// 左边布局
		RelativeLayout rightLayout = null;// 右边布局
		TextView idText = null;// 主键内容控件
		TextView createTimeText = null;// 时间内容控件
		TextView ywIdText = null;// 业务ID内容控件
		TextView rightText = null;// 右边内容控件
	}

	private Context context = null;
	/**
	 * Width in pixels applied to every row's right part on each bind.
	 */
	private int rightWidth = 0;
	private int selectedPosition = -1;

	/**
	 * Expected to hold only RecordInfo2 values: getView casts each element and getCount returns
	 * its size, so it must not be null.
	 */
	private List items = null;

	ItemButtonClickListener listener = null;

	private MoveCarListCallback callback = null;

	/**
	 * The list is kept by reference, so later changes the caller makes to it show once
	 * notifyDataSetChanged is called.
	 */
	public MoveCarListAdapter(Context context, List items, int rightWidth) {
		this.context = context;
		this.items = items;
		this.rightWidth = rightWidth;
	}

	public void setListener(ItemButtonClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no row to reuse, so one is inflated, its children are
		// looked up once and the holder is attached as its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.swipe_movecar_list_detail, parent, false);

			holder = new ViewHolder();

			// 获取布局对象
			holder.leftLayout = (LinearLayout) convertView
					.findViewById(R.id.mc_item_left_setup);
			holder.rightLayout = (RelativeLayout) convertView
					.findViewById(R.id.mc_item_right_setup);
			holder.idText = (TextView) convertView
					.findViewById(R.id.mc_id_setup);
			holder.createTimeText = (TextView) convertView
					.findViewById(R.id.mc_createTime);
			holder.ywIdText = (TextView) convertView
					.findViewById(R.id.mc_ywId);
			holder.rightText = (TextView) convertView
					.findViewById(R.id.mc_item_right_txt_setup);
			convertView.setTag(holder);

		} else {
			// A reused row returns its holder from the tag, so it must have been inflated by this
			// adapter.
			holder = (ViewHolder) convertView.getTag();

		}
		// Layout params are set on every bind, reused rows included, so the right part keeps
		// rightWidth whatever state the recycled row was in.
		holder.leftLayout.setLayoutParams(new LinearLayout.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.FILL_PARENT));

		holder.rightLayout.setLayoutParams(new LinearLayout.LayoutParams(
				rightWidth, LayoutParams.FILL_PARENT));

		// 对布局数据进行设置
		RecordInfo2 item = (RecordInfo2) items.get(position);
		// The right button later reads the id text back as the delete code.
		holder.idText.setText(String.valueOf(item.getId()));
		holder.createTimeText.setText(item.getCreateTime());
		holder.ywIdText.setText("编号: " + item.getYwId());

		// A fresh listener per bind makes the click report this binding's position; the code
		// itself is read from the holder only when the click happens.
		holder.rightLayout.setOnClickListener(new MoveCarListButtonListener(this, position, holder));		
		return convertView;
	}

}
