/*
 * Click handler that finishes the ToolsActivity it was built with, whichever view was clicked.
 */
package com.fenbelix.ajjj.tools;

import android.view.View;

class ToolsActivityClickListener implements View.OnClickListener {

	final ToolsActivity activity;
	
	ToolsActivityClickListener(ToolsActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
