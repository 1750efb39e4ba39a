/*
 * Fragment that inflates tabtools_four and, once the activity is created, lets a tap on
 * tabToolsFourLayout open MoveCarActivityNew via TabFourClickListener.
 */
package com.fenbelix.ajjj.tools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenbelix.ajjj.R;

public class TabFour extends Fragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		 
		 // Runs in onActivityCreated rather than onCreateView because it goes through
		 // getActivity().findViewById, which sees the fragment's views only after they are
		 // attached.
		 LinearLayout llFour = (LinearLayout) getActivity().findViewById(R.id.tabToolsFourLayout);
		 llFour.setOnClickListener(new TabFourClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1,
			Bundle arg2) {
		
		View view = arg0.inflate(R.layout.tabtools_four, arg1, false);
		return view;
	}
}
