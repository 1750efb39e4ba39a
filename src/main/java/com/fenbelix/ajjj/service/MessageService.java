/*
 * IntentService that, for each intent it handles, builds a status-bar notification titled with
 * app_notify_title and a pending intent that reopens MainActivity. onCreate opens the app's shared
 * preferences, which hold the stored message notification ID. onStartCommand defers to
 * IntentService, then asks to be restarted sticky.
 */
package com.fenbelix.ajjj.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.fenbelix.ajjj.MainActivity;
import com.fenbelix.ajjj.R;
import com.fenbelix.android.util.AppUtils;

import java.util.Calendar;

public class MessageService extends IntentService {

    private Calendar calendar;

    public MessageService() {
        super("ajjj");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getMessageNotificationId and setMessageNotificationId both read this field, so they work
        // only after onCreate has run.
        preferences = getSharedPreferences(AppUtils.prefsFileName, Context.MODE_PRIVATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    SharedPreferences preferences;
    private Intent mainIntent = null;
    private PendingIntent pendingIntent = null;
    private Notification notification = null;
    private NotificationManager notificationManager = null;
    public int getMessageNotificationId(){
        // Returns -1 when no ID has been stored yet.
        return preferences.getInt("messageNotificationID", -1);
    }
    public void setMessageNotificationId(int notificationID){
        // commit() writes synchronously, so the new ID is saved before this returns.
        preferences.edit().putInt("messageNotificationID", notificationID).commit();
    }

    @Override
    public void onHandleIntent(Intent intent) {

        String title = getResources().getString(R.string.app_notify_title);

        notification = new Notification();

        //设置状态栏的通知图标
        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = title;

        //设置设备声音，呼吸灯
        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setClass(this,MainActivity.class);
        // Launched as the app's launcher entry; FLAG_ACTIVITY_CLEAR_TOP closes the activities
        // above an existing MainActivity instead of stacking a new copy.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, 268435456);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }
}
