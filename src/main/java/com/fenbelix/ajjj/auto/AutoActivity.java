/*
 * Screen that hosts the car search form. When the saved-car list returns a pick, the car's type,
 * plate and serial extras go to the TabAutoTwo fragment's fillForm.
 */
package com.fenbelix.ajjj.auto;

import android.content.Intent;
import android.os.Bundle;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.ExitApp;

public class AutoActivity extends SwipeBackActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_auto);
		
		ExitApp.getInstance().addActivity(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data)
	{
		// ResultItemClickListener sets code 20 when a saved car is tapped. The list's back button
		// finishes without a result, so the form stays as it was.
		if(20 == resultCode)
		{
			String carType = data.getStringExtra("carType");
			String carNo = data.getStringExtra("carNo");
			String carSerialNo = data.getStringExtra("carSerialNo");
			
			// Missing extras become empty strings, so fillForm never receives null.
			if(carType == null)
				carType = "";
			if(carNo == null)
				carNo = "";
			if(carSerialNo == null)
				carSerialNo = "";
			
			TabAutoTwo searchFormFrag = (TabAutoTwo) getSupportFragmentManager().findFragmentById(R.id.viewerTabAutoTwo);
			searchFormFrag.fillForm(carType, carNo, carSerialNo);
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
}
