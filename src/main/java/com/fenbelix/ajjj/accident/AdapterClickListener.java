package com.fenbelix.ajjj.accident;

import android.view.View;

class AdapterClickListener implements View.OnClickListener{

	final YwListAdapter adapter;
	private final int position;
	private final YwListAdapter.ViewHolder holder;
	
	AdapterClickListener(YwListAdapter adapter, int position, YwListAdapter.ViewHolder holder){
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}
	/**
	 * Clicks on the right part do nothing until a listener is set. The record passed is idText's
	 * shown text, the row id as a string.
	 */
	@Override
	public void onClick(View view) {
		if(this.adapter.itemActionListener != null){
			this.adapter.itemActionListener.onItemAction(view, position, holder.idText.getText().toString());	
		}
	}

}
