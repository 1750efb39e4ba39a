/*
 * Stand-in for the Baidu push SDK's PushMessageReceiver (no registry serves the SDK): the app's
 * receiver extends it, and it turns the push service's broadcasts (sent by PushManager, or by a
 * test as the service would) into the eight callbacks.
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

	/** Results of PushManager's methods: extra "method" is one of the METHOD_ names. */
	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	/** A pass-through message: extras "message" and "custom_content". */
	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	/** A notification shown or tapped: extras "title", "description" and "custom_content". */
	public static final String ACTION_NOTIFICATION_ARRIVED = "com.baidu.android.pushservice.action.notification.ARRIVED";
	public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

	public static final String METHOD_BIND = "bind";
	public static final String METHOD_UNBIND = "unbind";
	public static final String METHOD_SET_TAGS = "set_tags";
	public static final String METHOD_DEL_TAGS = "del_tags";
	public static final String METHOD_LIST_TAGS = "list_tags";

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
			String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
			String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
			String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description,
			String customContentString);

	public abstract void onNotificationArrived(Context context, String title, String description,
			String customContentString);

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ACTION_MESSAGE.equals(action)) {
			onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("custom_content"));
		} else if (ACTION_NOTIFICATION_ARRIVED.equals(action)) {
			onNotificationArrived(context, intent.getStringExtra("title"), intent.getStringExtra("description"),
					intent.getStringExtra("custom_content"));
		} else if (ACTION_NOTIFICATION_CLICK.equals(action)) {
			onNotificationClicked(context, intent.getStringExtra("title"), intent.getStringExtra("description"),
					intent.getStringExtra("custom_content"));
		} else if (ACTION_RECEIVE.equals(action)) {
			int error = intent.getIntExtra("error_code", 0);
			String request = intent.getStringExtra("request_id");
			List<String> tags = tags(intent, "success_tags");
			String method = intent.getStringExtra("method");
			if (METHOD_BIND.equals(method)) {
				onBind(context, error, intent.getStringExtra("app_id"), intent.getStringExtra("user_id"),
						intent.getStringExtra("channel_id"), request);
			} else if (METHOD_UNBIND.equals(method)) {
				onUnbind(context, error, request);
			} else if (METHOD_SET_TAGS.equals(method)) {
				onSetTags(context, error, tags, tags(intent, "fail_tags"), request);
			} else if (METHOD_DEL_TAGS.equals(method)) {
				onDelTags(context, error, tags, tags(intent, "fail_tags"), request);
			} else if (METHOD_LIST_TAGS.equals(method)) {
				onListTags(context, error, tags, request);
			}
		}
	}

	private static List<String> tags(Intent intent, String name) {
		List<String> tags = intent.getStringArrayListExtra(name);
		return tags == null ? new ArrayList<String>() : tags;
	}
}
