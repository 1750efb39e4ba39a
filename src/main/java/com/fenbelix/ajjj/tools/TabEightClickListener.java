package com.fenbelix.ajjj.tools;

import android.view.View;

class TabEightClickListener implements View.OnClickListener {

	final TabEight tabEight;
	
	/**
	 * Keeps the fragment this listener was created for, one per instance.
	 */
	TabEightClickListener(TabEight tabEight)
	{
		this.tabEight = tabEight;
	}
	
	@Override
	public void onClick(View arg0) {
	}

}
