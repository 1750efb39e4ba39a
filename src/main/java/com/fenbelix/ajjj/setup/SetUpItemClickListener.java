/*
 * Routes taps on the settings menu by row position. Rows 0, 1, 2, 4 and 5 open the common, vehicle
 * list, driver list, feedback and about-us screens. Row 3 runs an update check. These positions
 * must match the row order that SetUpActivity builds.
 */
package com.fenbelix.ajjj.setup;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fenbelix.android.update.UpdateChecker;
import com.fenbelix.android.util.AppUtils;

class SetUpItemClickListener implements AdapterView.OnItemClickListener {

    final SetUpActivity activity;
    
    SetUpItemClickListener(SetUpActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView adapter, View view, int pos, long id) {
		// A position above 5 matches no branch and is ignored.
		if (pos == 0) {
			// 点击了通用设置
			Intent intent = new Intent(activity, CommonActivity.class);
			activity.startActivity(intent);
		} else if (pos == 1) {
			Intent intent = new Intent(activity, AutoListActivity.class);
			activity.startActivity(intent);
		} else if (pos == 2) {
			Intent intent = new Intent(activity, DriverListActivity.class);
			activity.startActivity(intent);
		} else if (pos == 3) {
			// The update check needs a connection. Without one, only a short toast is shown and no
			// check runs.
			if (!AppUtils.isNetworkConnected(activity.getApplicationContext())) {
				Toast.makeText(activity.getApplicationContext(), "网络异常，请检查网络是否连接！", Toast.LENGTH_SHORT).show();
			} else {
				// A new UpdateChecker is created for each tap, using the package and
				// version-descriptor URLs from AppUtils.
				new UpdateChecker(activity, AppUtils.apkUrl,
						AppUtils.apkXmlUrl).checkVersion(true);
			}
		}  else if (pos == 4) {
			Intent intent = new Intent(activity, FeedbackActivity.class);
			activity.startActivity(intent);
		} else if (pos == 5) {
			Intent intent = new Intent(activity, AboutUsActivity.class);
			activity.startActivity(intent);
		}
		
    }
}
