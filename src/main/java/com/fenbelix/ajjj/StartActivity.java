/*
 * Launch screen that picks the first real screen and finishes itself. When AppUtils.isUpdating is
 * set, it compares the installed versionName with the one stored under ajjjLatestVersion. On a
 * mismatch it saves the installed name and opens GuideActivity; otherwise, and whenever isUpdating
 * is false, it opens MainActivity.
 */
package com.fenbelix.ajjj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.fenbelix.ajjj.guide.GuideActivity;
import com.fenbelix.android.util.AppUtils;

public class StartActivity extends Activity {

	SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 准备要跳转的响应类
		Class desActivity; // 跳转目标
		if (AppUtils.isUpdating) { // 正在升级中
			boolean isGuided = false;
			// 获取程序版本信息
			String curVersion = "";
			try {
				PackageInfo pi = getPackageManager().getPackageInfo(
						getPackageName(), 0);
				curVersion = pi.versionName;

				prefs = this.getSharedPreferences(AppUtils.prefsFileName,
						Context.MODE_PRIVATE);
				String lastVersion = prefs
						.getString("ajjjLatestVersion", "0.01"); // 从共享首选项中取出程序最后的版本号
				// With nothing stored, the default "0.01" is compared, so the guide is shown
				// unless the installed versionName equals it. After the new name is saved, the
				// next launch matches and goes straight to MainActivity.
				isGuided = curVersion.equalsIgnoreCase(lastVersion);
			} catch (PackageManager.NameNotFoundException e) {
				isGuided = false;
			}

			if (!isGuided) {
				desActivity = GuideActivity.class;
				prefs.edit().putString("ajjjLatestVersion", curVersion)
						.commit(); // 将新版本号存入共享首选项中
			} else {
				desActivity = MainActivity.class;
			}
		} else {
			desActivity = MainActivity.class;
		}

		// 用Intent对象启动另一个Activity
		Intent intent = new Intent(this, desActivity);
		startActivity(intent);
		// Finishing removes this screen from the back stack, so pressing back on the target screen
		// does not return here.
		finish();
	}
}
