/*
 * Feeds broadcasts from two push services, the Baidu PushMessageReceiver actions and the JPush
 * actions, into the app and checks what the app stores and starts. push addresses each intent to
 * the app's own package and idles the main looper so the receivers have run before the asserts.
 * Desk messages become chat rows in ChatRecordStore and notifications become TaskInfo entries in
 * MessageStore. MsgsActivity lists those entries, opens details, refreshes, deletes and warns when
 * push is turned off in the app's preferences. The first test checks the channel id saved at start
 * and the set-tags broadcast that follows.
 */
package com.fenbelix.ajjj.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.fenbelix.ajjj.AppTest;
import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.chat.ChatActivity;
import com.fenbelix.ajjj.db.ChatRecordStore;
import com.fenbelix.ajjj.db.MessageStore;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.RecordInfo;
import com.fenbelix.android.util.TaskInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The push service's broadcast to the app. */
	private static void push(Intent intent) {
		// setPackage restricts delivery to this app's receivers. Without idling the looper, the
		// receivers would not yet have handled the intent.
		app().sendBroadcast(intent.setPackage(app().getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String startedScreen() {
		// Each call consumes one intent started on the application, so consecutive calls see
		// consecutive screens.
		return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * The newest chat is the last row of getAllChats; with no rows stored, get(-1) throws.
	 */
	private static RecordInfo lastChat() {
		List<?> chats = new ChatRecordStore(app()).getAllChats();
		return (RecordInfo) chats.get(chats.size() - 1);
	}

	@Test
	public void startBindsAndTagsTheChannel() {
		// pushChannelId is emptied first, so after idling it can only equal the non-empty
		// channel_id saved under baidu_push if start-up set it again.
		AppUtils.pushChannelId = "";
		shadowOf(Looper.getMainLooper()).idle();
		String channel = app().getSharedPreferences("baidu_push", Context.MODE_PRIVATE).getString("channel_id", "");
		assertTrue(!channel.isEmpty());
		assertEquals(channel, AppUtils.pushChannelId);
		// The last broadcast sent is the set-tags one, and its first success tag is the channel id
		// itself.
		Intent tags = shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1);
		assertEquals(PushMessageReceiver.METHOD_SET_TAGS, tags.getStringExtra("method"));
		assertEquals(channel, tags.getStringArrayListExtra("success_tags").get(0));
	}

	@Test
	public void deskMessagesBecomeUnreadChatRowsAndOpenTheChatOrNotify() {
		// A Baidu message is stored as an incoming chat: direction 0, unread, and the chat screen
		// starts.
		push(new Intent(PushMessageReceiver.ACTION_MESSAGE).putExtra("message", "您的事故已受理"));
		RecordInfo row = lastChat();
		assertEquals(0, row.getDirection());
		assertEquals("您的事故已受理", row.getText());
		assertEquals(AppUtils.statusUnread, row.getReadStatus());
		assertEquals(ChatActivity.class.getName(), startedScreen());

		// With the device not interactive, a JPush message is still stored as a chat from admin,
		// and one notification is posted.
		shadowOf((PowerManager) app().getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
		// a message without a content type is stored too
		push(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "请到现场处理"));
		assertEquals("请到现场处理", lastChat().getText());
		assertEquals("admin", lastChat().getSenderId());
		NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).size());
	}

	@Test
	public void notificationsAreStoredAndTheirTapOpensTheMessageBox() {
		// One notification from each service. The Baidu description and the JPush alert both end
		// up as the TaskInfo author, and the titles as its title.
		push(new Intent(PushMessageReceiver.ACTION_NOTIFICATION_ARRIVED).putExtra("title", "限行通知")
				.putExtra("description", "明日起城区限行"));
		push(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "天气预警").putExtra(JPushInterface.EXTRA_ALERT, "大雾"));
		List<?> stored = new MessageStore(app()).getAllMessages();
		assertEquals(2, stored.size());
		// The notification stored second is listed first.
		assertEquals("天气预警", ((TaskInfo) stored.get(0)).getTitle());
		assertEquals("明日起城区限行", ((TaskInfo) stored.get(1)).getAuthor());

		// A tap on either service's notification opens the message box.
		push(new Intent(PushMessageReceiver.ACTION_NOTIFICATION_CLICK).putExtra("title", "限行通知"));
		assertEquals(MsgsActivity.class.getName(), startedScreen());
		push(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_MSG_ID, "7"));
		assertEquals(MsgsActivity.class.getName(), startedScreen());
	}

	/**
	 * Text colour of a freshly rendered row title: black marks an unread entry, and bg3 marks it
	 * once read.
	 */
	private static int titleColor(MsgsActivity box, int position) {
		return ((TextView) box.adapter.getView(position, null, box.listView).findViewById(R.id.swipeMsgTitleTextView))
				.getCurrentTextColor();
	}

	@Test
	public void messageBoxReadsRefreshesDeletesAndWarnsWhenPushIsOff() {
		MessageStore store = new MessageStore(app());
		store.addMessage(new TaskInfo("限行通知", "明日起城区限行", "", "2026-12-15 08:00:00", AppUtils.typePush, AppUtils.statusUnread));
		store.addMessage(new TaskInfo("天气预警", "大雾", "", "2026-12-16 08:00:00", AppUtils.typePush, AppUtils.statusUnread));
		MsgsActivity box = Robolectric.setupActivity(MsgsActivity.class);
		assertEquals(2, box.listView.getCount());
		// The entry with the later time is listed first.
		assertEquals("天气预警", ((TaskInfo) box.messages.get(0)).getTitle());
		int black = app().getResources().getColor(R.color.black);
		assertEquals(black, titleColor(box, 0));

		shadowOf(box.listView).populateItems();
		shadowOf(box.listView).performItemClick(0);
		Intent detail = shadowOf(box).getNextStartedActivity();
		// Opening a row starts the detail screen with that entry's text. The list shows the entry
		// as read, in bg3, only after the refresh click.
		MsgDetailActivity shown = Robolectric.buildActivity(MsgDetailActivity.class, detail).setup().get();
		assertEquals("大雾", ((TextView) shown.findViewById(R.id.msgDetailContentTextView)).getText().toString());
		box.findViewById(R.id.msgsRefreshImageView).performClick();
		assertEquals(app().getResources().getColor(R.color.bg3), titleColor(box, 0));

		// A message written to the store directly appears only after a refresh, bringing the count
		// to three.
		store.addMessage(new TaskInfo("年检提醒", "您的车辆即将到期", "", "2026-12-16 09:00:00", AppUtils.typePush, AppUtils.statusUnread));
		box.findViewById(R.id.msgsRefreshImageView).performClick();
		assertEquals(3, box.listView.getCount());

		shadowOf(box.listView).populateItems();
		View row = box.listView.getChildAt(0);
		// Swiping the first row exposes its delete button, which removes the entry from the list
		// and from the store.
		drag(box.listView, row, row.getWidth() - 10, 10);
		row.findViewById(R.id.item_right_setup_msgs).performClick();
		assertEquals(2, box.listView.getCount());
		assertEquals(2, store.getAllMessages().size());

		// commit writes synchronously, so the next MsgsActivity created already sees acceptMsgSend
		// as "false" and shows the enable-push warning.
		app().getSharedPreferences(AppUtils.prefsFileName, Context.MODE_PRIVATE).edit().putString("acceptMsgSend", "false").commit();
		Robolectric.setupActivity(MsgsActivity.class);
		assertEquals("请在‘系统设置->通用’中启用消息推送，否则无法正常接收消息！", ShadowToast.getTextOfLatestToast());
	}
}
