/*
 * When an item is picked for the identity field, looks up the stored driver by the typed identity
 * and, if one exists, copies its address into daNoInput; an unknown identity leaves that input as
 * it was.
 */
package com.fenbelix.ajjj.driver;

import android.view.View;
import android.widget.AdapterView;

import com.fenbelix.android.util.Profile;

class DriverIdAutoFillListener implements AdapterView.OnItemClickListener {

	final TabDriverTwo fragment;
	
	DriverIdAutoFillListener(TabDriverTwo fragment) {
	  this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		String identity = fragment.identityInput.getText().toString();
    	Profile profile=fragment.driverStore.getDriverByIdentity(identity);
    	if(profile!=null){
    		fragment.daNoInput.setText(profile.getAddress());
    	}
	}
	
}
