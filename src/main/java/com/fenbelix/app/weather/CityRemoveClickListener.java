/*
 * Click handler for a row's delete area. It forwards the row's position and displayed city index
 * to the adapter's action listener, or does nothing if no listener is set.
 */
package com.fenbelix.app.weather;

import android.view.View;

class CityRemoveClickListener implements View.OnClickListener {
	final CityAdapter adapter;
	private final int position;
	private final CityAdapter.CityViewHolder holder;

	CityRemoveClickListener(CityAdapter adapter, int position,
			CityAdapter.CityViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		//事件触发，这里为删除城市
		if (adapter.actionListener != null) {
			adapter.actionListener.onItemAction(v, position, holder.cityIdText
					.getText().toString());
		}
	}
}
