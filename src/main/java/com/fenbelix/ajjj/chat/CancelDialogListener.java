/*
 * Negative-button handler for the clear-history dialog: it only dismisses the dialog, leaving the
 * stored chat records untouched.
 */
package com.fenbelix.ajjj.chat;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
  final ChatActivity activity;

  CancelDialogListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
