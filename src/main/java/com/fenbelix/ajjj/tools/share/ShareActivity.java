/*
 * Shows the share screen, registers itself with ExitApp and closes when the header back image is
 * tapped. Two tap handlers pass share type 0 or 1 to selectShareType.
 */
package com.fenbelix.ajjj.tools.share;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.ExitApp;

public class ShareActivity extends SwipeBackActivity {

	private ImageView headerBackImg;	//返回键

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools_share);
		ExitApp.getInstance().addActivity(this);
		
		headerBackImg = (ImageView) this.findViewById(R.id.toolsShareHeaderBakImg);
		headerBackImg.setOnClickListener(new ShareBackClickListener(this));
	}
	
	private void selectShareType(int type) {
		
	}
	
	/**
	 * Public with a single View parameter, the signature a layout onClick attribute needs. It
	 * passes type 0, and quanImageViewClick passes 1.
	 */
	public void friendImageViewClick(View v) {
		this.selectShareType(0);
	}
	
	public void quanImageViewClick(View v) {
		this.selectShareType(1);
	}

}
