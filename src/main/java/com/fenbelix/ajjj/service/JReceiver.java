/*
 * Restarts the push library's PushService when a broadcast arrives and that service is not among
 * the running services. The received intent itself is not read, so any broadcast routed here
 * triggers the same check.
 */
package com.fenbelix.ajjj.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushService;

public class JReceiver extends BroadcastReceiver {
    public JReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ActivityManager manager = (ActivityManager)context.getSystemService
                (Context.ACTIVITY_SERVICE);
        boolean isRunning = false;
        // Integer.MAX_VALUE asks for every running service. The match is made on the PushService
        // class's fully qualified name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.baidu.android.pushservice.PushService".equals(service.service.getClassName()))
                isRunning = true;
        }
        if (!isRunning)
            startPushService(context, intent);
    }

    private void startPushService(Context context, Intent intent)
    {
        Intent serviceIntent = new Intent(Intent.ACTION_RUN);
        serviceIntent.setClass(context, PushService.class);
        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(serviceIntent);
    }
}
