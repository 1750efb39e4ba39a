/*
 * Click handler that launches SchoolsActivity, reading the host activity from the stored TabThree
 * each time it is clicked.
 */
package com.fenbelix.ajjj.tools;

import android.content.Intent;
import android.view.View;

import com.fenbelix.ajjj.tools.schools.SchoolsActivity;

class TabThreeClickListener implements View.OnClickListener {

	final TabThree tabThree;
	
	TabThreeClickListener(TabThree tabThree)
	{
		this.tabThree = tabThree;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(tabThree.getActivity(), SchoolsActivity.class);
		tabThree.startActivity(intent);
	}
}
