/*
 * Shows a simpler car-moving screen from the tools_movecar layout and registers it with ExitApp.
 * Its back image and phone image get MoveCarNewFinishListener and MoveCarNewPhoneListener, each
 * given this activity, while the progress bar is only looked up.
 */
package com.fenbelix.ajjj.movecar;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.ExitApp;

public class MoveCarActivityNew extends SwipeBackActivity {

	private ImageView headerBackImg;
	private ImageView phoneImg;
	private ProgressBar progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_movecar);
		ExitApp.getInstance().addActivity(this);
		
		headerBackImg = (ImageView) findViewById(R.id.toolsMoveCarHeaderBakImg);
		headerBackImg.setOnClickListener(new MoveCarNewFinishListener(this));
		
		phoneImg = (ImageView) findViewById(R.id.tools_move_car_phone);
		phoneImg.setOnClickListener(new MoveCarNewPhoneListener(this));
		progressBar = (ProgressBar) findViewById(R.id.tools_move_car_progressbar);
	}
}
