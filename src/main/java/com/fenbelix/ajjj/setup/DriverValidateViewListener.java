/*
 * Forwards a click on a driver row's status dot to the adapter's validate callback. It passes the
 * clicked view, the bound position and the row's id text.
 */
package com.fenbelix.ajjj.setup;

import android.view.View;

class DriverValidateViewListener implements View.OnClickListener {

    final DriverListAdapter adapter;
	private final int position;
	private final DriverListAdapter.DriverViewHolder holder;
	
    DriverValidateViewListener(DriverListAdapter adapter, final int position, final DriverListAdapter.DriverViewHolder holder) {
        this.adapter = adapter;
		this.position = position;
		this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
		// Looks the callback up on each click, so registering it late works. While it is null, the
		// tap does nothing.
		if (adapter.validateClickListener != null) {
			adapter.validateClickListener.onValidateClick(v, position, holder.driverId.getText().toString());
		}
    }
}
