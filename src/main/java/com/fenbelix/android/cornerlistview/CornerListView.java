/*
 * ListView subclass with only the constructor used when inflating from layout XML; it adds no
 * behavior.
 */
package com.fenbelix.android.cornerlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 圆角分组列表，外观由布局中的背景决定。
 */
public class CornerListView extends ListView {

	public CornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
