/*
 * Applies the outcome of a send on the thread that owns the handler. SendMessageTask posts -99
 * first and its result second, so they are handled in that order. The message is inserted locally
 * and lastMessageId is set before the server result updates that same row. A positive result
 * becomes the row's chat id, and any other value except -99 marks the row failed.
 */
package com.fenbelix.ajjj.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.RecordInfo;

import java.util.ArrayList;
import java.util.Date;

class ChatHandler extends Handler {
  final ChatActivity activity;

  ChatHandler(ChatActivity activity) {
    super();
    this.activity = activity;
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
@Override
  public void handleMessage(Message msg) {
      super.handleMessage(msg);

      // Example: a result of 57 stores 57 as the chat id of row lastMessageId, replacing the -99
      // set at insert.
      if (msg.what > 0) {
          activity.chatStore.updateChatId(activity.lastMessageId, msg.what);
      } else if (msg.what != -99) {
          AppUtils.showToast(activity, "发送失败，请重试，错误号：" + msg.what, Toast.LENGTH_SHORT,
                  Gravity.BOTTOM);
          activity.chatStore.updateSended(activity.lastMessageId, 0);

          for (RecordInfo record : (ArrayList<RecordInfo>) activity.messages) {
              if (record.getId() == activity.lastMessageId) {
                  record.setSendStatus(0);
              }
          }
          activity.talkListView.setAdapter(new MessageListAdapter(activity,
                  activity.messages));
          activity.talkListView.setSelection(activity.messages.size() - 1);
          activity.inputEditText.setText(activity.pendingText);
      } else {
          Date now = new Date();
          RecordInfo message = new RecordInfo();

          message.setDirection(1);
          if (message.getDirection() == 0) {
              message.setLayoutId(R.layout.chat_he_item);
          } else {
              message.setLayoutId(R.layout.chat_me_item);
          }
          message.setSenderId(AppUtils.getClientId(activity));
          message.setReceiverId("admin");
          message.setText(activity.pendingText);
          message.setSendTime(now);
          message.setReceiveTime(now);
          message.setReadStatus(AppUtils.statusRead);
          // msg.what is -99 in this branch, so the chat id stays -99 until a positive result
          // replaces it.
          message.setChatId(msg.what);
          message.setSendStatus(1);

          // insert returns the local id, which is kept in the record and lastMessageId; the
          // failure branch matches rows on it.
          activity.lastMessageId = activity.chatStore.insertChat(message);
          message.setId(activity.lastMessageId);
          activity.messages.add(message);
          activity.talkListView.setAdapter(new MessageListAdapter(activity,
                  activity.messages));
          activity.talkListView.setSelection(activity.messages.size() - 1);
          // 播放提醒音频
          AppUtils.playAsset(activity, "mp3/msg.mp3");
          // 隐藏软键盘
          ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                  .hideSoftInputFromWindow(activity.inputEditText.getWindowToken(), 0);
      }
  }
}
