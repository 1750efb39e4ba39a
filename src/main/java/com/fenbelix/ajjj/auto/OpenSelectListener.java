/*
 * Opens the saved-car list through the hosting activity rather than the fragment, so the pick
 * comes back to the activity's onActivityResult, not to this fragment's.
 */
package com.fenbelix.ajjj.auto;

import android.content.Intent;
import android.view.View;

/**
 * Edit button click handler, opens the saved car list
 * 
 *
 */
class OpenSelectListener implements View.OnClickListener {

	final TabAutoOne fragment;
	
	OpenSelectListener(TabAutoOne fragment) {
		super();
		this.fragment = fragment;
	}

	public void onClick(View btnView) {
		Intent intent = new Intent(fragment.getActivity(), AutoSelectActivity.class);
		fragment.getActivity().startActivityForResult(intent, 0);
	}
	
}
