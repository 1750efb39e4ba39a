/*
 * Keeps the guide's dot indicators in step with the ViewPager. On each page selection the dot at
 * the selected index gets the focused drawable and all the others the plain one. For example,
 * selecting page 1 of 2 plainens dot 0 and focuses dot 1. Scroll callbacks are left empty.
 */
package com.fenbelix.ajjj.guide;

import android.support.v4.view.ViewPager;

import com.fenbelix.ajjj.R;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final GuideActivity activity;
	
	GuidePageChangeListener(GuideActivity activity) {
	  this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < activity.imageViews.length; i++) {
			if (i == position) {
				activity.imageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);// 当前页选中
			} else {
				activity.imageViews[i].setBackgroundResource(R.drawable.page_indicator);// 否则非选中状态。
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
