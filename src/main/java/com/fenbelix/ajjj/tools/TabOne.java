/*
 * Fragment that inflates tabtools_one and, after its activity is created, hooks tabToolsOneLayout
 * to TabOneClickListener so a tap opens DateActivity.
 */
package com.fenbelix.ajjj.tools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenbelix.ajjj.R;

public class TabOne extends Fragment {	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		 
		 // The id is resolved in the activity's view tree, not the fragment's own view, so the
		 // layout must be attached first; a missing id makes the next call throw.
		 LinearLayout linearLayout = (LinearLayout) getActivity().findViewById(R.id.tabToolsOneLayout);
		 
		 linearLayout.setOnClickListener(new TabOneClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1,
			Bundle arg2) {
		
		View view = arg0.inflate(R.layout.tabtools_one, arg1, false);
		return view;
	}
}
