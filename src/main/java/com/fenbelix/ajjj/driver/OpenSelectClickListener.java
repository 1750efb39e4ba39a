/*
 * Opens DriverSelectActivity from the hosting activity with request code 0. The choice therefore
 * arrives in the activity's onActivityResult, not the fragment's, where DriverItemClickListener
 * sends result code 20 with a "driverIdentity" extra.
 */
package com.fenbelix.ajjj.driver;

import android.content.Intent;
import android.view.View;

class OpenSelectClickListener implements View.OnClickListener {

	final TabDriverOne fragment;
	
	OpenSelectClickListener(TabDriverOne fragment) {
	  this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent mIntent = new Intent(fragment.getActivity(), DriverSelectActivity.class);
		//启动对应的Activity（在哪个Activity启动的即第一个参数 结果转在哪个Activity）
		fragment.getActivity().startActivityForResult(mIntent, 0);
	}

}
