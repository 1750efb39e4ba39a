/*
 * Fragment that inflates tabtools_five and, after its host activity is created, wires
 * tabToolsFiveLayout to TabFiveClickListener so a tap opens WeiboActivity.
 */
package com.fenbelix.ajjj.tools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenbelix.ajjj.R;

public class TabFive extends Fragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		 
		 LinearLayout linearLayout = (LinearLayout) getActivity().findViewById(R.id.tabToolsFiveLayout);
		 
		 linearLayout.setOnClickListener(new TabFiveClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1,
			Bundle arg2) {
		
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself; the container only supplies layout parameters.
		return arg0.inflate(R.layout.tabtools_five, arg1, false);
	}
}
