/*
 * Closes the chat screen when the header's back image is tapped, by finishing the activity it was
 * given.
 */
package com.fenbelix.ajjj.chat;

import android.view.View;

class BackClickListener implements View.OnClickListener {
  final ChatActivity activity;

  BackClickListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
