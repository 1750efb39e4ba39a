/*
 * Confirms the clear-history dialog: it dismisses the dialog, deletes every stored chat record
 * through the store, then reloads so the list shows empty.
 */
package com.fenbelix.ajjj.chat;

import android.content.DialogInterface;

class ClearConfirmListener implements DialogInterface.OnClickListener {
  final ChatActivity activity;

  ClearConfirmListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.chatStore.clearChats();
    activity.loadMessages();
  }
}
