/*
 * Supplies BaseAdapter's count, item and row id from the items array, with each row id equal to
 * its position. Subclasses must supply getView, where context and images are available to them.
 */
package com.fenbelix.android.util;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * 弹出菜单适配器的基类：菜单文本与图标按下标对应
 */
public abstract class BasePopupAdapter extends BaseAdapter {

	protected Context context;
	protected CharSequence[] items;
	protected int[] images;

	public BasePopupAdapter(Context context, CharSequence[] items, int[] images) {
		this.context = context;
		this.items = items;
		this.images = images;
	}

	@Override
	public int getCount() {
		// A null items array throws NullPointerException here.
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
