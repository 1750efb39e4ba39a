/*
 * Stand-in for ShareSDK's WechatHandlerActivity (WeChat is a service and a device): WeChat starts
 * it with a request, which it hands to the matching callback, then closes. Extra "wx_request" is
 * "get" (WeChat asks the app for content) or "show" (WeChat shows the app's message; extra
 * "ext_info" holds the app-extend text).
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

	public static final String EXTRA_REQUEST = "wx_request";
	public static final String EXTRA_EXT_INFO = "ext_info";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String request = getIntent().getStringExtra(EXTRA_REQUEST);
		if ("get".equals(request)) {
			onGetMessageFromWXReq(new WXMediaMessage());
		} else if ("show".equals(request)) {
			String extInfo = getIntent().getStringExtra(EXTRA_EXT_INFO);
			onShowMessageFromWXReq(new WXMediaMessage(extInfo == null ? null : new WXAppExtendObject(extInfo)));
		}
		finish();
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
