/*
 * Shows or hides the WeiboActivity progress bar by message code on this handler's looper: what ==
 * -1 shows it, and 0 or any other code hides it. It writes the activity's package-private
 * progressBar field.
 */
package com.fenbelix.ajjj.tools.weibo;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProgressHandler extends Handler {
	final WeiboActivity activity;
	ProgressHandler(WeiboActivity weiboActivity) {

		this.activity = weiboActivity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		case -1: // 加载中
			activity.progressBar.setVisibility(View.VISIBLE);
			break;
			case 0: // 加载完成
				activity.progressBar.setVisibility(View.GONE);
				break;
		default:
			activity.progressBar.setVisibility(View.GONE);
		}
	}
}
