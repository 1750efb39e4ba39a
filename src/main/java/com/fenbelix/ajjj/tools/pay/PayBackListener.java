/*
 * Click handler for the payment screen's header back image: each click finishes the PayActivity it
 * holds.
 */
package com.fenbelix.ajjj.tools.pay;

import android.view.View;
import android.view.View.OnClickListener;

class PayBackListener implements OnClickListener{
	
	final PayActivity activity;
	
	PayBackListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
