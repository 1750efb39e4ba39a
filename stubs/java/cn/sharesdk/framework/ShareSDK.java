/*
 * Stand-in for ShareSDK (no registry serves it; sharing is a service): keeps the app key and each
 * platform's settings that the app hands in. OnekeyShare does the sharing.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

	static String appKey;
	static final Map<String, HashMap<String, ?>> platforms = new HashMap<String, HashMap<String, ?>>();

	public static void initSDK(Context context, String key) {
		appKey = key;
	}

	public static void setPlatformDevInfo(String platform, HashMap<String, ?> info) {
		platforms.put(platform, info);
	}
}
