/*
 * Item-click listener for the schools list. A click reads the clicked row's ViewHolder back from
 * its tag and takes no other action.
 */
package com.fenbelix.ajjj.tools.schools;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class SchoolsItemClickListener implements OnItemClickListener{
	
	final SchoolsActivity activity;
	
	SchoolsItemClickListener(SchoolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		SchoolsAdapter.ViewHolder holder = (SchoolsAdapter.ViewHolder) view.getTag();
		
	}
	
}
