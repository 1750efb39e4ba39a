package com.fenbelix.android.util;

import android.view.View;

class NegativeClickListener implements android.view.View.OnClickListener {

	final com.fenbelix.android.util.CustomDialog.Builder builder;

	NegativeClickListener(
			com.fenbelix.android.util.CustomDialog.Builder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View v) {
		// -2 matches DialogInterface.BUTTON_NEGATIVE. The dialog closes even when no listener is
		// set.
		if (builder.negativeListener != null)
			builder.negativeListener.onClick(builder.dialog,
					-2);
		builder.dialog.dismiss();
	}
}
