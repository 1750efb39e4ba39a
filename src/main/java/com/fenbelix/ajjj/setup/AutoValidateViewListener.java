/*
 * Forwards a click on a row's status dot to the adapter's validate callback. It passes the clicked
 * view, the position fixed at bind time and the row's id text.
 */
package com.fenbelix.ajjj.setup;

import android.view.View;

class AutoValidateViewListener implements View.OnClickListener {

    final AutoListAdapter adapter;
	private final int position;
	private final AutoListAdapter.AutoViewHolder holder;
	
    AutoValidateViewListener(AutoListAdapter adapter, final int position, final AutoListAdapter.AutoViewHolder holder) {
        this.adapter = adapter;
		this.position = position;
		this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
		// The callback is looked up on each click, not captured, so setting it late still takes
		// effect. A null callback means nothing happens.
		if (adapter.validateClickListener != null) {
			adapter.validateClickListener.onValidateClick(v, position, holder.autoId.getText().toString());
		}
    }
}
