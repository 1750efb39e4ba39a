package com.fenbelix.ajjj.driver;

import android.view.View;

/**
 * Click handler that calls onBackPressed() on fragment.getActivity()'s result.
 */
class BackClickListener implements View.OnClickListener {

	final TabDriverSearchOne fragment;
	
	BackClickListener(TabDriverSearchOne fragment) {
	  this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.getActivity().onBackPressed();
	}

}
