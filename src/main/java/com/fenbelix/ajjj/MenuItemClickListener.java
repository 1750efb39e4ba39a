/*
 * Routes a click in the base activity's popup grid to handleMenuAction with the clicked position,
 * then closes the popup if it is still showing.
 */
package com.fenbelix.ajjj;

import android.view.View;
import android.widget.AdapterView;

/**
 * 菜单项点击监听器
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {

	final AjjjBaseActivity activity;

	MenuItemClickListener(AjjjBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.handleMenuAction(position);
		// 如果菜单是显示的，则隐藏它
		if (activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}
	}
}
