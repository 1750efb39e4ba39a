/*
 * View click handler for the header back image that closes the news tabs by calling finish.
 */
package com.fenbelix.ajjj.news;

import android.view.View;

class NewsTabsBackListener implements View.OnClickListener {

    final NewsTabsStyledActivity activity;

    NewsTabsBackListener(NewsTabsStyledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
