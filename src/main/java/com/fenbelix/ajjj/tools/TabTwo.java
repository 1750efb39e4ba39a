/*
 * Fragment that inflates tabtools_two and, after its host activity is created, makes
 * tabToolsTwoLayout open PayActivity through TabTwoClickListener.
 */
package com.fenbelix.ajjj.tools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenbelix.ajjj.R;

public class TabTwo extends Fragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		super.onActivityCreated(savedInstanceState);
		
		 // Found through the activity's view tree, which holds the fragment's views only once they
		 // are attached; a missing id makes the next call throw.
		 LinearLayout llTwo = (LinearLayout) getActivity().findViewById(R.id.tabToolsTwoLayout);
		 llTwo.setOnClickListener(new TabTwoClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1,
			Bundle arg2) {
		
		return arg0.inflate(R.layout.tabtools_two, arg1, false);
	}
}
