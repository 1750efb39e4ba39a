/*
 * Runs on the looper of the thread that created it, so the scheduler's page ticks reach the UI
 * thread here. It ignores the message's content and shows slideView.currentPage.
 */
package com.fenbelix.ajjj.topslider;

import android.os.Handler;
import android.os.Message;

/**
 * 定义广告栏滑动Handler
 */
class SlideHandler extends Handler {

    final SlideShowView slideView;

    SlideHandler(SlideShowView slideShowView) {
        this.slideView = slideShowView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        slideView.viewPager.setCurrentItem(slideView.currentPage);
    }
}
