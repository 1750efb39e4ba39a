/*
 * Base activity that wraps its content in a SwipeBackLayout. The layout is created in onCreate and
 * attached in onPostCreate, after a subclass's onCreate has called setContentView.
 * scrollToFinishActivity forwards to the layout.
 */
package com.fenbelix.ajjj.swipeback;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 侧滑返回的基类：内容可从左边缘拖动，拖过三分之一宽度即关闭页面
 */
public class SwipeBackActivity extends FragmentActivity {

	private SwipeBackLayout swipeBackLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created inside super.onCreate, so a subclass that calls super first can use
		// getSwipeBackLayout in its own onCreate.
		swipeBackLayout = new SwipeBackLayout(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// 内容已由 setContentView 装好，再套上侧滑布局
		swipeBackLayout.attachToActivity(this);
	}

	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackLayout;
	}

	/**
	 * Finishes at once with the content pushed off-screen; nothing is animated.
	 */
	public void scrollToFinishActivity() {
		swipeBackLayout.scrollToFinishActivity();
	}
}
