/*
 * Fragment on the results screen with a back button that acts like the system back key. Its views
 * are looked up on the activity once the activity is created.
 */
package com.fenbelix.ajjj.auto;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbelix.ajjj.R;

public class TabAutoSearchOne extends Fragment
{
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		ImageView backButton = (ImageView)getActivity().findViewById(R.id.autoSearchOneBack);
		backButton.setOnClickListener(new SearchBackListener(this));
		
		TextView autoHeader = (TextView) getActivity().findViewById(R.id.tabSearchOneHeader);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_auto_search_one, container, false);
	}
}
