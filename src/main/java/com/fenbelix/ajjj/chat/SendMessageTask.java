/*
 * Runs on a worker thread and sends pendingText to "admin" through ChatApi. Around that call it
 * posts two handler messages: -99 first so the record is added, then the API's result code.
 */
package com.fenbelix.ajjj.chat;

import android.os.Looper;

import com.fenbelix.ajjj.api.ChatApi;
import com.fenbelix.android.util.AppUtils;

class SendMessageTask implements Runnable {
  final ChatActivity activity;

  SendMessageTask(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Looper.prepare();
    activity.chatHandler.sendEmptyMessage(-99);

    int result = ChatApi.sendChat(AppUtils.getClientId(activity), "admin", activity.pendingText);
    activity.chatHandler.sendEmptyMessage(result);
    Looper.myLooper().quit();
    Looper.loop();
  }
}
