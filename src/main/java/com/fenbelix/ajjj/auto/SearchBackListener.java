package com.fenbelix.ajjj.auto;

import android.view.View;

/**
 * Back button click handler on the search result page
 * 
 *
 */
class SearchBackListener implements View.OnClickListener {

	final TabAutoSearchOne fragment;
	
	SearchBackListener(TabAutoSearchOne fragment) {
		super();
		this.fragment = fragment;
	}

	public void onClick(View btnView) {
		// Uses onBackPressed so the activity's normal back handling runs.
		fragment.getActivity().onBackPressed();
	}
	
}
