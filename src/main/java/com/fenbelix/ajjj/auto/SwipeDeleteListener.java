/*
 * After a swipe delete, removes the car by its code and rebuilds the rows. The rebuild also
 * reloads carList, so tap positions keep matching their records.
 */
package com.fenbelix.ajjj.auto;

import android.view.View;

import com.fenbelix.android.swipelistview.SwipeAdapter;

class SwipeDeleteListener implements SwipeAdapter.OnDeleteListener {

	final AutoSelectActivity activity;
	
	SwipeDeleteListener(AutoSelectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDelete(View view, int position, String code) {
		// 删除数据
		activity.carDao.deleteCar(code, true);
		// 重新加载列表
		activity.loadItems();
		// 刷新数据
		activity.swipeAdapter.notifyDataSetChanged();
		activity.listView.setAdapter(activity.swipeAdapter);
	}
}
