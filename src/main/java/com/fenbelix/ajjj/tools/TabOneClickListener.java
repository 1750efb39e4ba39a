/*
 * Click handler that opens DateActivity, taking the context from the stored fragment's activity
 * each time it fires.
 */
package com.fenbelix.ajjj.tools;

import android.content.Intent;
import android.view.View;

import com.fenbelix.ajjj.tools.date.DateActivity;

class TabOneClickListener implements View.OnClickListener {

	final TabOne tabOne;
	
	TabOneClickListener(TabOne tabOne)
	{
		this.tabOne = tabOne;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(tabOne.getActivity(), DateActivity.class);
		tabOne.startActivity(intent);
	}

}
