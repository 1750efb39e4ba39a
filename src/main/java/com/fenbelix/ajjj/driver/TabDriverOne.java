/*
 * First driver tab: inflates layout_driver_one and, once the host activity exists, wires two
 * header icons. The back icon gets FinishClickListener and the edit icon gets
 * OpenSelectClickListener. Because the icons are looked up in the activity, they are found only
 * after the activity's layout, including this fragment's view, is in place.
 */
package com.fenbelix.ajjj.driver;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenbelix.ajjj.R;

public class TabDriverOne extends Fragment{

    @Override
 public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // The icons are looked up through getActivity(), not in this fragment's own view.
        ImageView backImage = (ImageView) getActivity().findViewById(R.id.driverOneBack);
	    backImage.setOnClickListener(new FinishClickListener(this));
	    
	    ImageView editImage = (ImageView) getActivity().findViewById(R.id.driverOneEdit);
	    editImage.setOnClickListener(new OpenSelectClickListener(this));
    }
    
    /**
     * Adds nothing beyond the superclass; the host DriverActivity handles result code 20 itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
 
    @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  
        return inflater.inflate(R.layout.layout_driver_one, container, false);
    }
}
