/*
 * Stand-in for the Baidu push SDK's PushManager (no registry serves the SDK): only the members the
 * app calls. startWork runs the local PushService and answers with the bind broadcast, whose
 * channel id is made once per install; setTags answers with the tags it set; stopWork stops the
 * service. No push cloud is reached.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
		context.startService(new Intent(context, PushService.class));
		SharedPreferences prefs = context.getSharedPreferences("baidu_push", Context.MODE_PRIVATE);
		String channelId = prefs.getString("channel_id", null);
		if (channelId == null) {
			channelId = String.valueOf(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
			prefs.edit().putString("channel_id", channelId).commit();
		}
		context.sendBroadcast(result(context, PushMessageReceiver.METHOD_BIND).putExtra("app_id", apiKey)
				.putExtra("user_id", channelId).putExtra("channel_id", channelId));
	}

	public static void stopWork(Context context) {
		context.stopService(new Intent(context, PushService.class));
	}

	public static void setTags(Context context, List<String> tags) {
		context.sendBroadcast(result(context, PushMessageReceiver.METHOD_SET_TAGS)
				.putStringArrayListExtra("success_tags", new ArrayList<String>(tags)));
	}

	private static Intent result(Context context, String method) {
		return new Intent(PushMessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName())
				.putExtra("method", method).putExtra("error_code", 0);
	}
}
