/*
 * Builds each popup menu row with items[position] as its title and images[position] as its icon.
 * Those arrays and the context are held by BasePopupAdapter. A new row is inflated on every call
 * and convertView is ignored. The image resource ids must line up with items by position.
 */
package com.fenbelix.android.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbelix.ajjj.R;

public class PopupAdapter extends BasePopupAdapter {

	public PopupAdapter(Context context2, CharSequence[] items, int[] imageList) {
		super(context2, items, imageList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 从activity_main_popupwin_item中定义弹出窗口界面
		View view = LayoutInflater.from(context).inflate(
				R.layout.activity_main_popupwin_item, null);
		// 定义标题
		TextView title = (TextView) view
				.findViewById(R.id.activityMainPopupwinTextView2);
		// 定义模块图标
		ImageView image = (ImageView) view
				.findViewById(R.id.activityMainPopupwinImageView2);
		// 设置标题
		title.setText(items[position]);
		// 设置模块图标
		image.setImageResource(images[position]);

		return view;

	}
}
