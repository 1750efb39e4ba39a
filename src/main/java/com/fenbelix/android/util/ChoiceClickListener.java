/*
 * Reads the row position from the clicked view's Integer tag and records it as the adapter's
 * selection. It redraws the rows to refresh radio checks, then calls the adapter's listener if one
 * is set.
 */
package com.fenbelix.android.util;

import android.view.View;

class ChoiceClickListener implements View.OnClickListener {

	final CustomDialog.ChoiceAdapter adapter;

	ChoiceClickListener(CustomDialog.ChoiceAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		adapter.selectedPosition = position;
		adapter.notifyDataSetChanged();

		if (adapter.listener != null) {
			adapter.listener.onItemClick(v, position);
		}
	}
}
