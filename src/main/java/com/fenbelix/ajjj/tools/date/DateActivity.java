/*
 * Shows the date tool screen from the tools_date layout and registers the activity with the
 * ExitApp instance. The header back image gets a DateBackListener, whose click finishes this
 * activity.
 */
package com.fenbelix.ajjj.tools.date;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.ExitApp;

public class DateActivity extends SwipeBackActivity {

	/** 标题返回按钮 **/
	private ImageView headerBackImg;
	
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tools_date);
		ExitApp.getInstance().addActivity(this);
		
		headerBackImg = (ImageView) findViewById(R.id.dateHeaderBakImg);
		headerBackImg.setOnClickListener(new DateBackListener(this));
		
		progressBar = (ProgressBar) findViewById(R.id.date_progressbar);
		
	}

}
