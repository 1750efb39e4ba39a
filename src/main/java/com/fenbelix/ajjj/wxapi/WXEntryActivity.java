/*
 * Handles callbacks from WeChat through the ShareSDK handler activity. A request from WeChat
 * relaunches this app's own launch intent, and a shown message with app-extension content pops a
 * toast of its extInfo.
 */
package com.fenbelix.ajjj.wxapi;

import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
	}

	// 显示微信传来的应用扩展信息
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		if(msg!=null&&msg.mediaObject!=null&&(msg.mediaObject instanceof WXAppExtendObject)){
			WXAppExtendObject appInfo = (WXAppExtendObject) msg.mediaObject;
			Toast.makeText(this, appInfo.extInfo, Toast.LENGTH_SHORT).show();
		}
	}
}
