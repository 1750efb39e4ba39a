/*
 * Click handler that starts PayActivity from the activity currently hosting the stored TabTwo.
 */
package com.fenbelix.ajjj.tools;

import android.content.Intent;
import android.view.View;

import com.fenbelix.ajjj.tools.pay.PayActivity;

class TabTwoClickListener implements View.OnClickListener {
	
	final TabTwo tabTwo;
	
	TabTwoClickListener(TabTwo tabTwo)
	{
		this.tabTwo = tabTwo;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(tabTwo.getActivity(), PayActivity.class);
		tabTwo.startActivity(intent);
	}

}
