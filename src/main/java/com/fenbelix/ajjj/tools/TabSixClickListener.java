/*
 * Click handler that starts OilWearActivity with the stored fragment's current activity as
 * context, ignoring which view was clicked.
 */
package com.fenbelix.ajjj.tools;

import android.content.Intent;
import android.view.View;

import com.fenbelix.ajjj.tools.oilwear.OilWearActivity;

class TabSixClickListener implements View.OnClickListener {
	
	final TabSix tabSix;
	
	TabSixClickListener(TabSix tabSix)
	{
		this.tabSix = tabSix;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(tabSix.getActivity(), OilWearActivity.class);
		tabSix.startActivity(intent);
	}

}
