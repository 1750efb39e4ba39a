/*
 * Handles the dialog's negative button. It passes the builder's current dialog and
 * DialogInterface.BUTTON_NEGATIVE to negativeListener if one is set, then dismisses that dialog.
 */
package com.fenbelix.android.util;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {

	final CustomDialog.Builder builder;

	NegativeClickListener(
			CustomDialog.Builder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View v) {
		// The dialog closes even when no listener is set.
		if (builder.negativeListener != null)
			builder.negativeListener.onClick(builder.dialog,
					DialogInterface.BUTTON_NEGATIVE);
		builder.dialog.dismiss();
	}
}
