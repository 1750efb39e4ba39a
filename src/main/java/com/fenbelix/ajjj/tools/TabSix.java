/*
 * Fragment that inflates tabtools_six and, after its host activity is created, wires
 * tabToolsSixLayout to TabSixClickListener so a tap opens OilWearActivity.
 */
package com.fenbelix.ajjj.tools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenbelix.ajjj.R;

public class TabSix extends Fragment{

	@Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1,
			Bundle arg2) {
		return arg0.inflate(R.layout.tabtools_six, arg1, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		super.onActivityCreated(savedInstanceState);
		
		 // Resolved through the activity's view tree, so it relies on onCreateView having run and
		 // the view being attached; an absent id makes the next line throw.
		 LinearLayout llSix = (LinearLayout) getActivity().findViewById(R.id.tabToolsSixLayout);
		 llSix.setOnClickListener(new TabSixClickListener(this));
	}
}
