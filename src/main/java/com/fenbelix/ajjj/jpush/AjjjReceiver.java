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

import cn.jpush.android.api.d;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.data.ChatStore;
import com.fenbelix.ajjj.data.MessageStore;
import com.fenbelix.ajjj.chat.ChatActivity;
import com.fenbelix.android.util.ChatMessage;
import com.fenbelix.android.util.PushMessage;
import com.fenbelix.android.util.AppUtil;

import java.util.Date;

/**
 * 自定义接收器
 */
public class AjjjReceiver extends BroadcastReceiver {
    static MessageStore messageStore;
    static ChatStore chatStore;
    SharedPreferences preferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both stores are rebuilt on every broadcast, so the static fields always hold the latest
        // receiver context's instances.
        messageStore=new MessageStore(context);
        chatStore=new ChatStore(context);
        preferences=context.getSharedPreferences(AppUtil.PREFS_NAME,0);
        Bundle bundle = intent.getExtras();
        if (d.a.equals(intent.getAction())) {
            String regId = bundle.getString(d.k_3);
        } else if(d.e.equals(intent.getAction())){
            saveAndNotify(context,bundle);
        }else if (d.f.equals(intent.getAction())) {
            int type = bundle.getInt(d.v_2);
            String title=bundle.getString(d.n);
            String content = bundle.getString(d.q);
            String info = bundle.getString(d.u);
            String url=bundle.getString(d.z_2);
            // Saved with an empty third field, the receive time formatted by AppUtil.DATE_FORMAT,
            // and new status.
            PushMessage msg=new PushMessage(title,content,"",AppUtil.DATE_FORMAT.format(new Date()),AppUtil.TYPE_PUSH,AppUtil.STATUS_NEW);
            // The URL is set only when the bundle carries one.
            if (url!=null)
                msg.setUrl(url);
            messageStore.add(msg);
        } else if (d.g.equals(intent.getAction())) {
            String msgId = bundle.getString(d.p);
            //点击了展示在通知栏上的推送的消息
            d.a(context, msgId);

                Intent i = new Intent(context, MsgsActivity.class);
                i.putExtras(bundle);
                // NEW_TASK is required to start an activity from a receiver context; CLEAR_TOP
                // returns to an existing MsgsActivity instead of stacking another.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
        } else if (d.C.equals(intent.getAction())) {
                Intent i = new Intent(context, MsgsActivity.class);
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
        } else {
            // Other actions are only logged.
            Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }


    /**
     * Stores the pushed text as a chat message from "admin" to the current user, then opens the
     * chat or posts a notification.
     */
    private void saveAndNotify(Context context, Bundle bundle) {
        String type=bundle.getString(d.t);
        if (type.isEmpty())
            ;
        String text = bundle.getString(d.r);
        String date = bundle.getString(d.u);

        // Both times are the receipt time, not a time from the bundle.
        Date message_date=new Date();
        ChatMessage msg=new ChatMessage();
        msg.setType(0);
        msg.setSender("admin");
        msg.setReceiver(AppUtil.getUserId(context));
        msg.setContent(text);
        msg.setCreateTime(message_date);
        msg.setSendTime(message_date);
        msg.setStatus(AppUtil.STATUS_NEW);
        msg.setDirection(1);
        chatStore.add(msg);

        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        PowerManager mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        Boolean canLighted = mPowerManager.isScreenOn();
        Boolean hasLocked = mKeyguardManager.inKeyguardRestrictedInputMode();
        // The chat opens directly only when the screen is on and unlocked; otherwise a
        // notification is shown.
        if (!hasLocked && canLighted){
            Intent i = new Intent(context, ChatActivity.class);
            i.putExtras(bundle);
            // REORDER_TO_FRONT brings an existing ChatActivity forward rather than creating
            // another.
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            AppUtil.playSound(context,"mp3/msg.mp3");
        }else {
            NotificationManager manager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent=new Intent(context,ChatActivity.class);
            // The tap intent carries no extras, unlike the direct launch above.
            PendingIntent pendingIntent=PendingIntent.getActivity(context,0,intent,0);
            Notification.Builder builder=new Notification.Builder(context);
            Notification notification=builder.setContentIntent(pendingIntent).setContentIntent(pendingIntent).setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).setAutoCancel(true).setContentTitle("您有新的消息").setContentText(text).getNotification();
            notification.defaults=notification.DEFAULT_SOUND;
            // The fixed id 1 makes each new message replace the previous notification.
            manager.notify(1,notification);
        }
    }
}
