package com.fenbelix.ajjj.news;

/**
 * Runnable that calls checkNewsUrl on the tabs activity; the share button starts it on a new
 * thread.
 */
class NewsTabsRunnable implements Runnable {

    final NewsTabsStyledActivity activity;

    NewsTabsRunnable(NewsTabsStyledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkNewsUrl();
    }

}
