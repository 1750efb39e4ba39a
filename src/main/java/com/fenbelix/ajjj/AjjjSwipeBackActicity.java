/*
 * Activity with the swipe-back layout from its base class: it titles the screen with the app name,
 * leaves the page behind undimmed while dragging, and tracks swipes only from the left edge.
 */
package com.fenbelix.ajjj;

import android.graphics.Color;
import android.os.Bundle;

import com.fenbelix.ajjj.swipeback.SwipeBackLayout;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;

/**
 * 侧滑返回
 */

public class AjjjSwipeBackActicity extends SwipeBackActivity {
    private SwipeBackLayout swipeBackLayout ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.app_name));
        //设置可以右滑，由屏幕边缘开始有效，不开启后退全屏滑动
        swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setScrimColor(Color.TRANSPARENT);
        swipeBackLayout.setEdgeTrackingEnabled(swipeBackLayout.EDGE_LEFT);
    }
    @Override
    public void onBackPressed() {
        // The back key uses the same scroll-off animation as a swipe, instead of a plain finish.
        scrollToFinishActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
