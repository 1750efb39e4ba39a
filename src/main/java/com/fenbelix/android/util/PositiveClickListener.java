/*
 * Handles the dialog's positive button. It passes the builder's current dialog and
 * DialogInterface.BUTTON_POSITIVE to positiveListener if one is set, then dismisses that dialog.
 */
package com.fenbelix.android.util;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {

	final CustomDialog.Builder builder;

	PositiveClickListener(
			CustomDialog.Builder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View v) {
		// The dialog closes even when no listener is set.
		if (builder.positiveListener != null)
			builder.positiveListener.onClick(builder.dialog,
					DialogInterface.BUTTON_POSITIVE);
		builder.dialog.dismiss();
	}
}
