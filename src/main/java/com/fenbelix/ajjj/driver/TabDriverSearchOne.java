/*
 * Header tab of the search screen: inflates layout_driver_search_one and, in onActivityCreated,
 * hooks the back icon to a BackClickListener given this fragment. Views are looked up in the host
 * activity, so they are found only once the activity's layout is in place.
 */
package com.fenbelix.ajjj.driver;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbelix.ajjj.R;

public class TabDriverSearchOne extends Fragment {

	@Override
 public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        ImageView backImage = (ImageView) getActivity().findViewById(R.id.driverSearchOneBack);
	    backImage.setOnClickListener(new BackClickListener(this));
	    
	    // 标题二
        TextView tabSearchOneHeader2 = (TextView) getActivity().findViewById(R.id.tabSearchOneHeader2);
    }
	
	@Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  
        return inflater.inflate(R.layout.layout_driver_search_one, container, false);
    }
}
