/*
 * Screen for one car's search results: it sets the results layout and registers with ExitApp.
 * SearchDoneRunnable starts it with the car's extras.
 */
package com.fenbelix.ajjj.auto;

import android.os.Bundle;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.ExitApp;

public class AutoSearchActivity extends SwipeBackActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_auto_search);
		
		ExitApp.getInstance().addActivity(this);
	}
}
