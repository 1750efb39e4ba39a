/*
 * Shows the conversation with "admin" as a list and sends new messages. Records come from
 * ChatRecordStore and are reloaded by loadMessages on create, resume, new intent and after
 * clearing, and each load marks every record read. A send copies the trimmed input into
 * pendingText and runs SendMessageTask on a new thread. ChatHandler, created with the activity,
 * turns that task's results into store and list updates on the activity's thread. The
 * package-private helper classes reach the views, store and fields below directly.
 */
package com.fenbelix.ajjj.chat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.db.ChatRecordStore;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.CustomDialog;
import com.fenbelix.android.util.ExitApp;
import com.fenbelix.android.util.RecordInfo;

import java.util.ArrayList;

public class ChatActivity extends SwipeBackActivity {
  ImageView headerBackImage;
  ChatRecordStore chatStore;
  EditText inputEditText;
  ListView talkListView;
  /**
   * Raw list of RecordInfo, replaced on every loadMessages; ChatHandler appends to it and each new
   * adapter is built over it.
   */
  ArrayList messages = null;

  Button sendButton;
  SharedPreferences preferences;
  /**
   * Text of the message being sent; SendMessageTask reads it on its worker thread, and ChatHandler
   * stores it or, on failure, puts it back in the input box.
   */
  String pendingText = "";
  /**
   * Local row id of the last message ChatHandler inserted, and -99 before the first send; the
   * server's success or failure result is applied to this row.
   */
  int lastMessageId = -99;

  Runnable sendTask = new SendMessageTask(this);
  Handler chatHandler = new ChatHandler(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_chat);
      // 向Activity管理集合添加该Activity对象
      ExitApp.getInstance().addActivity(this);

      chatStore = new ChatRecordStore(this);
      preferences = getSharedPreferences(AppUtils.prefsFileName, MODE_PRIVATE);

      headerBackImage = (ImageView) findViewById(R.id.chatHeaderBakImg);
      headerBackImage.setOnClickListener(new BackClickListener(this));
      inputEditText = (EditText) findViewById(R.id.et_content);
      sendButton = (Button) findViewById(R.id.btn_send);
      talkListView = (ListView) findViewById(R.id.talklist);
      messages = new ArrayList();
      // 网络连接检测
      if (!AppUtils.isNetworkConnected(this)) {
          AppUtils.showToast(this, "网络异常，请检查网络是否连接！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
      }

      loadMessages();
  }

  @Override
  public void onResume() {
      super.onResume();
      // onCreate also loads, so on first start the list is built twice.
      loadMessages();

      // A missing preference counts as "true"; only the exact string "false" shows the warning.
      String acceptMsgSend = preferences.getString("acceptMsgSend", "true");

      if (acceptMsgSend.equals("false")) {
          AppUtils.showToast(this, "请在‘系统设置->通用’中启用消息推送，否则无法正常聊天！", Toast.LENGTH_LONG, Gravity.BOTTOM);
      }
  }

  @Override
  public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      loadMessages();
  }

  @SuppressWarnings("unchecked")
  final void loadMessages() {
      messages = chatStore.getAllChats();

      // Direction 0 gets chat_he_item and any other value gets chat_me_item; MessageListAdapter
      // inflates whatever id is set here.
      for (RecordInfo message : (ArrayList<RecordInfo>) messages) {
          if (message.getDirection() == 0) {
              message.setLayoutId(R.layout.chat_he_item);
          } else {
              message.setLayoutId(R.layout.chat_me_item);
          }
      }
      // The adapter keeps no data-set observers, so a fresh adapter is set instead of notifying;
      // with an empty list setSelection gets -1.
      talkListView.setAdapter(new MessageListAdapter(this, messages));
      talkListView.setSelection(messages.size() - 1);

      // Runs after the list is built and marks every stored record with AppUtils.statusRead.
      chatStore.markReaded(AppUtils.statusRead);
  }

  public void sendBtnClick(View view) {
      EditText t = (EditText) findViewById(R.id.et_content);

      // Whitespace-only input counts as empty, and the stored text is trimmed too, so "  hi " is
      // sent as "hi".
      if (t.getText().toString().trim().isEmpty()) {
          AppUtils.showToast(this, "请填写发送内容！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
      } else if (!AppUtils.isNetworkConnected(getApplicationContext())) {
          AppUtils.showToast(this, "网络异常，请检查网络是否连接！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
      } else {
          pendingText = t.getText().toString().trim();
          // The input is cleared before the send starts; ChatHandler restores pendingText into it
          // if the send fails.
          t.setText("");
          new Thread(sendTask).start();
      }
  }

  public void clearChatRecord(View v) {
      CustomDialog.Builder builder = new CustomDialog.Builder(this);
      builder.setTitle("提示");
      builder.setMessage("要清空聊天记录吗？");
      // ClearConfirmListener deletes all records and reloads; the cancel listener only dismisses.
      builder.setPositiveButton("立即清空", new ClearConfirmListener(this));
      builder.setNegativeButton("取消", new CancelDialogListener(this));
      builder.createDialog().show();
  }
}
