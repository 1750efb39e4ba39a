/*
 * Click handler that starts StudyActivity from the fragment it holds; getActivity() is read at
 * click time, so it uses whatever activity hosts the fragment then.
 */
package com.fenbelix.ajjj.tools;

import android.content.Intent;
import android.view.View;

import com.fenbelix.ajjj.tools.study.StudyActivity;

class TabEightClickListener implements View.OnClickListener {

	final TabEight tabEight;
	
	TabEightClickListener(TabEight tabEight)
	{
		this.tabEight = tabEight;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(tabEight.getActivity(), StudyActivity.class);
		tabEight.startActivity(intent);
	}

}
