/*
 * Fragment with a back button and an edit button. It inflates its layout, and once the activity is
 * created it wires the back button to finish the activity and the edit button to open the
 * saved-car list. The buttons are looked up on the activity, after the fragment's view has been
 * attached.
 */
package com.fenbelix.ajjj.auto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenbelix.ajjj.R;

public class TabAutoOne extends Fragment
{
	 @Override
	 public void onActivityCreated(Bundle savedInstanceState) {
		 super.onActivityCreated(savedInstanceState);

		 ImageView backButton = (ImageView) getActivity().findViewById(R.id.autoOneBack);
		 backButton.setOnClickListener(new TabAutoOneBackListener(this));
		 
		 ImageView editButton = (ImageView) getActivity().findViewById(R.id.autoOneEdit);
		 editButton.setOnClickListener(new OpenSelectListener(this));
	 }
	 
	 @Override
	 public void onActivityResult(int requestCode, int resultCode,Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
	 }
	 
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 return inflater.inflate(R.layout.layout_auto_one, container, false);
	 }
}
