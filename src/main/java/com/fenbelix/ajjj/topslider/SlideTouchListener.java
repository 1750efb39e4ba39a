/*
 * Turns a touch release on a banner image into SlideShowView.openDetail with the stored context.
 * Returning true for every event claims the gesture at ACTION_DOWN, which is what lets the later
 * ACTION_UP reach this listener.
 */
package com.fenbelix.ajjj.topslider;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * 定义广告栏图片触屏事件
 *
 */
class SlideTouchListener implements View.OnTouchListener {

    final SlideShowView slideView;
    private final Context context;

    SlideTouchListener(SlideShowView slideShowView, Context context) {
        slideView = slideShowView;
        this.context = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                slideView.openDetail(context);
                break;

            default:
                break;
        }
        return true;
    }

}
