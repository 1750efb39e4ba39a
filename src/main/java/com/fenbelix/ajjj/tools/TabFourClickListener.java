/*
 * Click handler that starts MoveCarActivityNew using the activity hosting the stored TabFour at
 * the moment of the click.
 */
package com.fenbelix.ajjj.tools;

import android.content.Intent;
import android.view.View;

import com.fenbelix.ajjj.movecar.MoveCarActivityNew;

class TabFourClickListener implements View.OnClickListener {

	final TabFour tabFour;
	
	TabFourClickListener(TabFour tabFour)
	{
		this.tabFour = tabFour;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(tabFour.getActivity(), MoveCarActivityNew.class);
		tabFour.startActivity(intent);
	}

}
