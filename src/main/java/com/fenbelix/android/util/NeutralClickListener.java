/*
 * Handles the dialog's neutral button. It passes the builder's current dialog and
 * DialogInterface.BUTTON_NEUTRAL to neutralListener if one is set, then dismisses that dialog.
 */
package com.fenbelix.android.util;

import android.content.DialogInterface;
import android.view.View;

class NeutralClickListener implements View.OnClickListener {

	final CustomDialog.Builder builder;

	NeutralClickListener(
			CustomDialog.Builder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View v) {
		// The dialog closes even when no listener is set.
		if (builder.neutralListener != null)
			builder.neutralListener.onClick(builder.dialog,
					DialogInterface.BUTTON_NEUTRAL);
		builder.dialog.dismiss();
	}
}
