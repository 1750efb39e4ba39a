/*
 * Handles taps on search result rows by reading the row's DriverViewHolder back from the tag that
 * DriverListAdapter.getView sets; the cast needs rows built by that adapter.
 */
package com.fenbelix.ajjj.driver;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final TabDriverSearchTwo fragment;
	
	SearchItemClickListener(TabDriverSearchTwo fragment) {
	  this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		DriverListAdapter.DriverViewHolder holder = (DriverListAdapter.DriverViewHolder) view.getTag();
	}

}
