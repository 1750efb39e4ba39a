/*
 * Follows a chat opened from an accident case's status screen through a send, a refused send and
 * clearing. A case id is stored in YwIdStore so that YeWuActivity can open for it, and its chat
 * button starts ChatActivity. The server's shared chats list records what reaches the desk, so its
 * size before sending is the baseline for the ids and counts checked afterwards.
 */
package com.fenbelix.ajjj.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenbelix.ajjj.AppTest;
import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.accident.YeWuActivity;
import com.fenbelix.ajjj.db.ChatRecordStore;
import com.fenbelix.ajjj.db.YwIdStore;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.RecordInfo;
import com.fenbelix.android.util.RecordInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends AppTest {

	/**
	 * Builds a fresh view for the chat row at position, without needing the list to be laid out.
	 */
	private static View row(ChatActivity chat, int position) {
		return chat.talkListView.getAdapter().getView(position, null, chat.talkListView);
	}

	@Test
	public void chatFromCaseStatusSendsFailsAndClears() throws Exception {
		new YwIdStore(RuntimeEnvironment.getApplication())
				.addYwId(new RecordInfo2("202612160009", AppUtils.typeAccident, "2026-12-16 09:00:00", "13800001111"));
		YeWuActivity status = Robolectric.buildActivity(YeWuActivity.class,
				new Intent().putExtra("ywId", "202612160009")).setup().get();
		status.findViewById(R.id.yewuChatImg).performClick();
		ChatActivity chat = next(status, ChatActivity.class);
		List<Map<String, String>> desk = StandInServer.shared().tools.chats;
		// The desk numbers accepted messages after its list size, so the first accepted message
		// here should get id before + 1.
		int before = desk.size();

		chat.inputEditText.setText("请问处理进度");
		chat.findViewById(R.id.btn_send).performClick();
		// the row is stored with the id the desk gave it
		waitFor(() -> {
			List<?> stored = new ChatRecordStore(chat).getAllChats();
			return !stored.isEmpty() && ((RecordInfo) stored.get(0)).getChatId() == before + 1;
		});
		assertEquals("请问处理进度", desk.get(before).get("chatContent"));
		awaitWorkers(SendMessageTask.class.getName());
		View sent = row(chat, 0);
		assertEquals("我", ((TextView) sent.findViewById(R.id.messagedetail_row_name)).getText().toString());
		// A hidden sended_rov_icon marks a row that was sent; the failed row below shows the icon.
		assertEquals(View.GONE, sent.findViewById(R.id.sended_rov_icon).getVisibility());

		// the desk refuses an over-long message: it is marked failed and the text comes back
		String tooLong = new String(new char[600]).replace('\0', '长');
		chat.inputEditText.setText(tooLong);
		chat.findViewById(R.id.btn_send).performClick();
		waitFor(() -> tooLong.equals(chat.inputEditText.getText().toString()));
		// The failed message is the second row, position 1. The desk list gains nothing, so its
		// size stays at before + 1.
		assertEquals("发送失败，请重试，错误号：0", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, row(chat, 1).findViewById(R.id.sended_rov_icon).getVisibility());
		assertEquals(before + 1, desk.size());

		chat.findViewById(R.id.chatClearImg).performClick();
		// Clearing happens only after the confirm dialog's positive button; afterwards the adapter
		// holds no rows.
		clickDialogButton(R.id.btn_positive);
		assertEquals(0, chat.talkListView.getAdapter().getCount());
	}
}
