/*
 * Handles callbacks from the push service library. A successful bind records the channel id in
 * AppUtils.pushChannelId and registers it as a tag; the tag and unbind callbacks only pass a
 * status line to appendLog. An incoming message is stored as an unread chat record and then either
 * opens ChatActivity with a sound or posts a system notification, while an arrived notification is
 * stored as an unread task. The two stores are static and are created lazily by whichever of those
 * two callbacks runs first.
 */
package com.fenbelix.ajjj.bdpush;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.chat.ChatActivity;
import com.fenbelix.ajjj.db.ChatRecordStore;
import com.fenbelix.ajjj.db.MessageStore;
import com.fenbelix.ajjj.jpush.MsgsActivity;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.RecordInfo;
import com.fenbelix.android.util.TaskInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BuPushReceiver extends PushMessageReceiver {
	
	public static final String TAG = BuPushReceiver.class.getSimpleName();
	/**
	 * These are static because the system may create a new receiver instance for each broadcast,
	 * so each database helper is built once per process.
	 */
	static MessageStore messageStore = null;
	static ChatRecordStore logStore = null;
	
    @Override
    public void onBind(Context context, int errorCode, String appid,
            String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;

        // Only errorCode 0 counts as a successful bind; on any other code the channel id is
        // neither stored nor tagged.
        if (errorCode == 0) {
            // 绑定成功
        	AppUtils.pushChannelId = channelId;
        	// The channel id itself becomes the tag, which gives the server a tag unique to this
        	// device.
        	List<String> accouts = new ArrayList<String>();
        	accouts.add(channelId);
        	PushManager.setTags(context, accouts);
        }
        
        appendLog(context, responseString);
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        
        appendLog(context, responseString);
    }

    @Override
    public void onSetTags(Context context, int errorCode, List sucessTags,
            List failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		
		appendLog(context, responseString);
    }

    @Override
    public void onDelTags(Context context, int errorCode, List sucessTags,
            List failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		
		appendLog(context, responseString);
		
    }

    @Override
    public void onListTags(Context context, int errorCode, List tags,
            String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        
        appendLog(context, responseString);
    }

    @Override
    public void onMessage(Context context, String message,
            String customContentString) {
    	
    	// Both stores are created on first use with the receiving context. onNotificationArrived
    	// applies the same check, so whichever callback runs first builds them.
    	if (messageStore == null)
        	messageStore = new MessageStore(context);
    	
    	if (logStore == null)
    		logStore = new ChatRecordStore(context);
        
		Date nowTime = new Date();
		RecordInfo recordInfo = new RecordInfo();
		// The message is saved as received (direction 0) from the sender id "admin" to this client
		// and marked unread, with send and receive times both set to now.
		recordInfo.setDirection(0);
		recordInfo.setSenderId("admin");
		recordInfo.setReceiverId(AppUtils.getClientId(context));
		recordInfo.setText(message);
		recordInfo.setSendTime(nowTime);
		recordInfo.setReceiveTime(nowTime);
		recordInfo.setReadStatus(AppUtils.statusUnread);
		recordInfo.setSendStatus(1);
		logStore.insertChat(recordInfo);
		
		KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		boolean status = powerManager.isScreenOn();
		// The chat screen is opened directly only when the screen is on and the keyguard is not
		// restricting input; otherwise the user is told through a notification.
		if (!keyguardManager.inKeyguardRestrictedInputMode() && status) {
			Intent i = new Intent(context, ChatActivity.class);
			// NEW_TASK is required to start an activity from a receiver's context, and
			// REORDER_TO_FRONT brings an existing ChatActivity forward instead of stacking
			// another.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			context.startActivity(i);
			AppUtils.playAsset(context, "mp3/msg.mp3");
		} else {
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(android.content.Context.NOTIFICATION_SERVICE);

			Intent intent = new Intent(context, ChatActivity.class);
	        // Tapping the notification opens ChatActivity through this PendingIntent. With request
	        // code 0 and no flags, a matching pending intent that already exists is returned as it
	        // is.
	        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
	        Notification.Builder builder = new Notification.Builder(context);
	        Notification notification = builder.setContentIntent(pendingIntent)
	        .setContentIntent(pendingIntent)
	        .setSmallIcon(R.drawable.ic_launcher)
	        .setWhen(System.currentTimeMillis())
	        .setAutoCancel(true)
	        .setContentTitle("您有新的消息")
	        .setContentText(message).getNotification();
	        
	        // Only the default sound is requested; other defaults, such as vibration, are not set.
	        notification.defaults = Notification.DEFAULT_SOUND;
			// The id is fixed at 1, so a newer message replaces the previous notification instead
			// of adding another.
			mNotificationManager.notify(1, notification);
		}
    }

    @Override
    public void onNotificationClicked(Context context, String title,
            String description, String customContentString) {
        // A clicked push notification opens the message list, clearing any activities above an
        // existing MsgsActivity.
        Intent intent = new Intent(context, MsgsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onNotificationArrived(Context context, String title,
            String description, String customContentString) {
        if (messageStore == null)
        	messageStore = new MessageStore(context);
    	
    	if (logStore == null)
    		logStore = new ChatRecordStore(context);
    	
    	// The title and description are saved as an unread push-type task, stamped with the
    	// current time in AppUtils.dateTimeFormat; the third field is left empty.
    	TaskInfo task = new TaskInfo(title, description, "", AppUtils.dateTimeFormat.format(new Date()), AppUtils.typePush, AppUtils.statusUnread);
    	messageStore.addMessage(task);

    }

	private void appendLog(Context context, String responseString) {
		Log.d(TAG, "updateContent");
		String logText = "";

		if (!"".equals(logText)) {
			logText += "\n";
		}

		// The line is prefixed with the time of day as hours-minutes-seconds, for example
		// "14-05-09: onBind errorCode=0 ...".
		SimpleDateFormat sdf = new SimpleDateFormat("HH-mm-ss");
		logText += sdf.format(new Date());
		logText += ": ";
		logText += responseString;
	}
    

}
