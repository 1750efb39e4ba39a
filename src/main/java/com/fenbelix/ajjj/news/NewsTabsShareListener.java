/*
 * Share button handler that starts a new thread running the activity's shareRunnable, so
 * checkNewsUrl and its ChatApi lookup stay off the UI thread.
 */
package com.fenbelix.ajjj.news;

import android.view.View;

class NewsTabsShareListener implements View.OnClickListener {

    final NewsTabsStyledActivity activity;

    NewsTabsShareListener(NewsTabsStyledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Thread shareThread = new Thread(activity.shareRunnable);
        shareThread.start();
    }

}
