/*
 * Forwards a click on a row's right action area to the adapter's right-item callback. It passes
 * the row position fixed at bind time and the id text currently in that row.
 */
package com.fenbelix.ajjj.setup;

import android.view.View;

class AutoRightViewListener implements View.OnClickListener {

    final AutoListAdapter adapter;
	private final int position;
	private final AutoListAdapter.AutoViewHolder holder;

    AutoRightViewListener(AutoListAdapter adapter, final int position, final AutoListAdapter.AutoViewHolder holder) {
        this.adapter = adapter;
		this.position = position;
		this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
		// The callback is read at click time, so one registered after the rows were bound still
		// gets clicks. While none is set, the click is dropped.
		if (adapter.rightClickListener != null) {
			adapter.rightClickListener.onRightItemClick(v, position, holder.autoId.getText().toString());
		}
    }
}
