package com.fenbelix.android.util;

import android.view.View;

class NeutralClickListener implements android.view.View.OnClickListener {

	final com.fenbelix.android.util.CustomDialog.Builder builder;

	NeutralClickListener(
			com.fenbelix.android.util.CustomDialog.Builder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View v) {
		// -3 matches DialogInterface.BUTTON_NEUTRAL. The dialog closes even when no listener is
		// set.
		if (builder.neutralListener != null)
			builder.neutralListener.onClick(builder.dialog,
					-3);
		builder.dialog.dismiss();
	}
}
