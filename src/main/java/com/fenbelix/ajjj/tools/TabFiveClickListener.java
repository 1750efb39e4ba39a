/*
 * Click handler that launches WeiboActivity with the holding fragment's current activity as
 * context; the clicked view is ignored.
 */
package com.fenbelix.ajjj.tools;

import android.content.Intent;
import android.view.View;

import com.fenbelix.ajjj.tools.weibo.WeiboActivity;

class TabFiveClickListener implements View.OnClickListener{
	
	final TabFive tabFive;
	
	TabFiveClickListener(TabFive tabFive)
	{
		this.tabFive = tabFive;
	}
	
	@Override
	public void onClick(View arg0) {
		
		Intent intent = new Intent(tabFive.getActivity(), WeiboActivity.class);
		tabFive.startActivity(intent);
	}

}
