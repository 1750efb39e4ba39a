/*
 * Dismisses the update prompt and, if its checkbox is ticked, saves the offered version under
 * notDownVersion so that later checks for that exact version return no update.
 */
package com.fenbelix.android.update;

import android.content.DialogInterface;

import com.fenbelix.android.util.CustomDialog;

class SkipVersionListener implements
		DialogInterface.OnClickListener {
	final UpdateChecker owner;
	private final CustomDialog.Builder updateDialog;
	
	SkipVersionListener(UpdateChecker owner, CustomDialog.Builder updateDialog) {
		this.owner = owner;
		this.updateDialog = updateDialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		if (this.updateDialog.isChecked()) {
			owner.prefs.edit().putString("notDownVersion", owner.latestVersion).commit();
		}
	}
}
