/*
 * Swipe-back activity that shows activity_tools, registers itself with the shared ExitApp
 * instance, and closes when its header back image is tapped.
 */
package com.fenbelix.ajjj.tools;

import android.os.Bundle;
import android.widget.ImageView;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.ExitApp;

public class ToolsActivity extends SwipeBackActivity {

	private ImageView headerBackImage;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_tools);
		ExitApp.getInstance().addActivity(this);
		
		// Must come after setContentView, since before that findViewById finds nothing and the
		// listener call would throw.
		headerBackImage = ((ImageView) this.findViewById(R.id.toolsHeaderBakImg));
		headerBackImage.setOnClickListener(new ToolsActivityClickListener(this));
	}
	
}
