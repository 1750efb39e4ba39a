/*
 * Tap handler for rows of the search results list; it reads the tapped row's AutoListAdapter view
 * holder from the view's tag.
 */
package com.fenbelix.ajjj.auto;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	
	final TabAutoSearchTwo fragment;
	
	SearchItemClickListener(TabAutoSearchTwo fragment) {
		super();
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView parent, View view, int index, long id) {
		AutoListAdapter.ViewHolder holder = (AutoListAdapter.ViewHolder)view.getTag();
	}
	
}
