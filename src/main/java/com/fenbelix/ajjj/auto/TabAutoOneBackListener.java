package com.fenbelix.ajjj.auto;

import android.view.View;

/**
 * Back button click handler, closes the activity
 * 
 *
 */
class TabAutoOneBackListener implements View.OnClickListener {

	final TabAutoOne fragment;
	
	TabAutoOneBackListener(TabAutoOne fragment) {
		super();
		this.fragment = fragment;
	}

	public void onClick(View btnView) {
		// Finishes the whole host activity, not only this fragment.
		fragment.getActivity().finish();
	}
	
}
