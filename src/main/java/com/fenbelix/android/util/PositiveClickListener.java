package com.fenbelix.android.util;

import android.view.View;

class PositiveClickListener implements android.view.View.OnClickListener {

	final com.fenbelix.android.util.CustomDialog.Builder builder;

	PositiveClickListener(
			com.fenbelix.android.util.CustomDialog.Builder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View v) {
		// -1 matches DialogInterface.BUTTON_POSITIVE. The dialog closes even when no listener is
		// set.
		if (builder.positiveListener != null)
			builder.positiveListener.onClick(builder.dialog,
					-1);
		builder.dialog.dismiss();
	}
}
