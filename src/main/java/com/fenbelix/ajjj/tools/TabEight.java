/*
 * Fragment that shows the tabtools_eight layout and, once its host activity exists, makes the
 * tabToolsEightLayout row open StudyActivity through TabEightClickListener.
 */
package com.fenbelix.ajjj.tools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenbelix.ajjj.R;

public class TabEight extends Fragment{
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		 // The lookup searches the whole activity view tree, so it works only after onCreateView's
		 // view is attached; if the id is absent the cast yields null and the next line throws.
		 LinearLayout linearLayout = (LinearLayout) getActivity().findViewById(R.id.tabToolsEightLayout);
		 linearLayout.setOnClickListener(new TabEightClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
		return arg0.inflate(R.layout.tabtools_eight, arg1, false);
	}
	
}
