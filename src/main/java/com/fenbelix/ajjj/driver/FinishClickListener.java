package com.fenbelix.ajjj.driver;

import android.view.View;

/**
 * Click handler that calls finish() on fragment.getActivity()'s result.
 */
class FinishClickListener implements View.OnClickListener {

	final TabDriverOne fragment;
	
	FinishClickListener(TabDriverOne fragment) {
	  this.fragment = fragment;
	}
	
	public void onClick(View v) {		
		fragment.getActivity().finish();
	}

}
