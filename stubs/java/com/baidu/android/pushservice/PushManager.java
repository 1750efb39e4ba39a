/*
 * Stand-in for the Baidu push SDK's PushManager (no registry serves the SDK): only the members the
 * app calls. startWork runs the local PushService, stopWork stops it; no push cloud is reached.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
		context.startService(new Intent(context, PushService.class));
	}

	public static void stopWork(Context context) {
		context.stopService(new Intent(context, PushService.class));
	}
}
