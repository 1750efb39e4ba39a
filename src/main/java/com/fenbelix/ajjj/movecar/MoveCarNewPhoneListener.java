/*
 * Click handler that starts a call to the fixed move-car number with an ACTION_CALL intent.
 */
package com.fenbelix.ajjj.movecar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoveCarNewPhoneListener implements View.OnClickListener {

	final MoveCarActivityNew activity;

	MoveCarNewPhoneListener(MoveCarActivityNew activity) {
		this.activity = activity;
	}

	/**
	 * ACTION_CALL dials directly without opening the dialer, so the app must hold the CALL_PHONE
	 * permission.
	 */
	@Override
	public void onClick(View v) {
		// 拨打挪车电话
		activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "00000000000")));
	}
}
