/*
 * Handles JPush broadcasts: each call rebuilds the message and chat stores, then branches on the
 * intent action. Custom messages become unread chat records, and the user either sees ChatActivity
 * open with a sound or gets a tray notification. Received notifications are saved as unread push
 * TaskInfo entries. Opened notifications and rich-push callbacks start MsgsActivity with the push
 * extras, and any other action is only logged.
 */
package com.fenbelix.ajjj.jpush;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.db.ChatRecordStore;
import com.fenbelix.ajjj.db.MessageStore;
import com.fenbelix.ajjj.chat.ChatActivity;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.RecordInfo;
import com.fenbelix.android.util.TaskInfo;

import java.util.Date;

/**
 * 自定义接收器
 */
public class AjjjReceiver extends BroadcastReceiver {
    /**
     * Although static, both stores are replaced with new instances on every onReceive, so each
     * broadcast uses stores built from that call's context.
     */
    static MessageStore messageStore;
    static ChatRecordStore chatStore;
    SharedPreferences preferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        messageStore=new MessageStore(context);
        chatStore=new ChatRecordStore(context);
        preferences=context.getSharedPreferences(AppUtils.prefsFileName, Context.MODE_PRIVATE);
        // Every handled branch reads this bundle without a null check, so those actions must carry
        // extras.
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        } else if(JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())){
            // Custom messages produce no system notification on their own, so saveAndNotify both
            // stores them and surfaces them.
            saveAndNotify(context,bundle);
        }else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            int type = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            String title=bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            String info = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String url=bundle.getString(JPushInterface.EXTRA_RICHPUSH_HTML_PATH);
            // Saved with an empty third field, the receive time formatted by AppUtils.dateTimeFormat,
            // and new status.
            TaskInfo msg=new TaskInfo(title,content,"",AppUtils.dateTimeFormat.format(new Date()),AppUtils.typePush,AppUtils.statusUnread);
            // Only rich pushes carry an HTML path, so plain notifications leave the URL unset.
            if (url!=null)
                msg.setUrl(url);
            messageStore.addMessage(msg);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // reportNotificationOpened uses this id to credit the open to the right push.
            String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
            //点击了展示在通知栏上的推送的消息
            JPushInterface.reportNotificationOpened(context, msgId);

                Intent i = new Intent(context, MsgsActivity.class);
                i.putExtras(bundle);
                // A receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required;
                // CLEAR_TOP reuses an existing MsgsActivity by closing the activities stacked
                // above it.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Intent i = new Intent(context, MsgsActivity.class);
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
        } else {
            Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }


    /**
     * Stores the message as a chat record, then picks the alert style based on whether the user
     * can currently see the screen.
     */
    private void saveAndNotify(Context context, Bundle bundle) {
        String type=bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
        if (type == null || type.isEmpty())
            ;
        String text = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String date = bundle.getString(JPushInterface.EXTRA_EXTRA);

        // One local timestamp serves as both send time and receive time.
        Date message_date=new Date();
        RecordInfo msg=new RecordInfo();
        // The record uses direction 0, sender "admin" and this device's client id as receiver;
        // read status starts unread and send status is 1.
        msg.setDirection(0);
        msg.setSenderId("admin");
        msg.setReceiverId(AppUtils.getClientId(context));
        msg.setText(text);
        msg.setSendTime(message_date);
        msg.setReceiveTime(message_date);
        msg.setReadStatus(AppUtils.statusUnread);
        msg.setSendStatus(1);
        chatStore.insertChat(msg);

        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        PowerManager mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        Boolean canLighted = mPowerManager.isScreenOn();
        Boolean hasLocked = mKeyguardManager.inKeyguardRestrictedInputMode();
        // The chat opens directly only when the screen is on and the keyguard is not active; for
        // example, a screen that is on but locked goes to the notification branch.
        if (!hasLocked && canLighted){
            Intent i = new Intent(context, ChatActivity.class);
            i.putExtras(bundle);
            // REORDER_TO_FRONT brings a running ChatActivity forward instead of stacking a second
            // one.
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            AppUtils.playAsset(context,"mp3/msg.mp3");
        }else {
            NotificationManager manager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent=new Intent(context,ChatActivity.class);
            // With request code 0 and no flags, tapping the notification opens ChatActivity
            // without the push extras.
            PendingIntent pendingIntent=PendingIntent.getActivity(context,0,intent,0);
            Notification.Builder builder=new Notification.Builder(context);
            Notification notification=builder.setContentIntent(pendingIntent).setContentIntent(pendingIntent).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setAutoCancel(true).setContentTitle("您有新的消息").setContentText(text).getNotification();
            // Assigning defaults replaces any earlier value, so only the default sound plays.
            notification.defaults=notification.DEFAULT_SOUND;
            // The fixed id 1 makes each new message replace the previous notification instead of
            // adding another.
            manager.notify(1,notification);
        }
    }
}
