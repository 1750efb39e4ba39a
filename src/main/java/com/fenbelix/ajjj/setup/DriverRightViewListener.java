/*
 * Forwards a click on a driver row's right action area to the adapter's right-item callback, with
 * the bound position and the row's id text.
 */
package com.fenbelix.ajjj.setup;

import android.view.View;

class DriverRightViewListener implements View.OnClickListener {

    final DriverListAdapter adapter;
	private final int position;
	private final DriverListAdapter.DriverViewHolder holder;

    DriverRightViewListener(DriverListAdapter adapter, final int position, final DriverListAdapter.DriverViewHolder holder) {
        this.adapter = adapter;
		this.position = position;
		this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
		// The callback is fetched at click time, so one set after binding still applies. With none
		// set, the click is ignored.
		if (adapter.rightClickListener != null) {
			adapter.rightClickListener.onRightItemClick(v, position, holder.driverId.getText().toString());
		}
    }
}
