/*
 * Forwards a list row click and its position to the builder's item listener. It then dismisses the
 * dialog, unless single-choice mode keeps it open.
 */
package com.fenbelix.android.util;

import android.view.View;

class BuilderItemClickListener implements CustomDialog.ItemClickListener {

	final CustomDialog.Builder builder;

	BuilderItemClickListener(CustomDialog.Builder builder) {
		this.builder = builder;
	}

	@Override
	public void onItemClick(View v, int position) {
		builder.itemClickListener.onClick(builder.dialog, position);
		if (!builder.singleChoice) {
			builder.dialog.dismiss();
		}
	}
}
