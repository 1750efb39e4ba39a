/*
 * Broadcast receiver whose onReceive returns without acting on the context or intent it gets.
 */
package com.fenbelix.ajjj.igexin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GexinSdkMsgReceiver extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {
    }
}
