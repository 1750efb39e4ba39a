/*
 * Fragment that only inflates tabtools_top; it attaches no listeners, and onActivityCreated just
 * calls the superclass.
 */
package com.fenbelix.ajjj.tools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbelix.ajjj.R;

public class TabTop extends Fragment{
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
		// attachToRoot is false since the fragment manager inserts the returned view into the
		// container.
		return arg0.inflate(R.layout.tabtools_top, arg1, false);
	}
}
