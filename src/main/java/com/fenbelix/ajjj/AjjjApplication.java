/*
 * Runs once when the app process starts: it opens the shared preferences file, registers a
 * JReceiver for the minute-by-minute time-tick broadcast, and then starts or stops push messaging
 * according to the stored acceptMsgSend setting.
 */
package com.fenbelix.ajjj;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.baidu.android.pushservice.PushManager;
import com.fenbelix.ajjj.service.JReceiver;
import com.fenbelix.android.util.AppUtils;

public class AjjjApplication extends Application {
	
	SharedPreferences prefs; // 保存偏好设置文件对象

	@Override
	public void onCreate() {
		super.onCreate();
		prefs = this.getSharedPreferences(AppUtils.prefsFileName, Context.MODE_PRIVATE);
		
		// 注册广播接收者，监测时间
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        // Time-tick broadcasts can only reach a receiver registered in code like this, and it
        // stays registered for the life of the application object.
        JReceiver receiver = new JReceiver();
        registerReceiver(receiver, filter);


		String accptMsgStr = prefs.getString("acceptMsgSend", "true");
		// The setting is stored as a string and a missing key reads as "true", so only the exact
		// value "false" turns push off; for example, "no" still starts push work.
		boolean acceptPush = !accptMsgStr.equals("false");
		if (!acceptPush) {
			// 停止接收百度消息推送
			PushManager.stopWork(this.getApplicationContext());
		} else {
			// 开始接收百度消息推送
			PushManager.startWork(this.getApplicationContext(), 0, AppUtils.pushApiKey);
		}
	}

}
