/*
 * Builds a scrolling row of text tabs, one per page of the pager's adapter, and keeps the
 * highlight in step with the pager both ways. setViewPager needs a pager that already has an
 * adapter, or getAdapter returns null and the loop throws. Each call clears and rebuilds every
 * tab, so calling it again after the page count changes refreshes the row.
 */
package com.fenbelix.android.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页面标签栏：每页一个标签，文字取自适配器的 getPageTitle；点击标签切换到该页，翻页时选中对应标签。
 */
public class TabPageIndicator extends HorizontalScrollView {

	private final LinearLayout tabs;
	private ViewPager pager;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		tabs.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// 12 dp in pixels: at density 2.0 this is 24 px.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(pad, pad, pad, pad);
			// The listener captures this final copy, since the loop variable i changes on each
			// pass.
			final int page = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(page);
				}
			});
			tabs.addView(tab);
		}
		// setOnPageChangeListener replaces any single listener set this way earlier on the same
		// pager.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		// onPageSelected fires only on later changes, so the current page is marked here at once.
		select(pager.getCurrentItem());
	}

	private void select(int position) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setSelected(i == position);
			// A position outside 0..childCount-1 leaves every tab unselected and grey.
			tab.setTextColor(i == position ? Color.rgb(0x1E, 0x6F, 0xC8) : Color.rgb(0x22, 0x22, 0x22));
		}
	}
}
