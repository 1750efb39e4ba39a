/*
 * Fragment that inflates tabtools_three and, once the activity is created, lets a tap on
 * tabToolsThreeLayout open SchoolsActivity via TabThreeClickListener.
 */
package com.fenbelix.ajjj.tools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenbelix.ajjj.R;

public class TabThree extends Fragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		 
		 // Uses the activity's findViewById, so it must run after the fragment view is attached,
		 // which onActivityCreated guarantees; a missing id makes the next line throw.
		 LinearLayout linearLayout = (LinearLayout) getActivity().findViewById(R.id.tabToolsThreeLayout);
		 
		 linearLayout.setOnClickListener(new TabThreeClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1,
			Bundle arg2) {
		
		
		return arg0.inflate(R.layout.tabtools_three, arg1, false);
	}
}
