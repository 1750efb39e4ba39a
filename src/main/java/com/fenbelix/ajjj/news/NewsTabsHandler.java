/*
 * Handler that turns the codes checkNewsUrl sends into UI actions: 1 opens the share dialog with
 * the activity's shareTitle and shareContent, 2 shows a toast asking for a full news page, and any
 * other code, including -1, does nothing.
 */
package com.fenbelix.ajjj.news;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.fenbelix.android.util.AppUtils;

class NewsTabsHandler extends Handler {

    final NewsTabsStyledActivity activity;

    NewsTabsHandler(NewsTabsStyledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.showShareDialog(activity.shareTitle, activity.shareContent);
                break;
            case 2:
                AppUtils.showToast(activity, "请打开详细的新闻内容页面分享！", 0, Gravity.BOTTOM);
                break;
            default:
                break;
        }
    }

}
