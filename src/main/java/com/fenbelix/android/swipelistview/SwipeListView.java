/*
 * ListView whose rows slide sideways by scrolling the row view itself. At touch down,
 * onInterceptTouchEvent records the start point and touched row and closes any other open row.
 * Once a move goes horizontal past touchSlop, the list takes the gesture. onTouchEvent then
 * scrolls the row between 0 and rightViewWidth and settles it open or closed on release. At most
 * one row stays open, tracked in openRow.
 */
package com.fenbelix.android.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 侧滑列表：行向左拖动时露出右侧操作区（宽度为 getRightViewWidth），向右拖动时收回；
 * 点击仍交给列表和行内的监听器
 */
public class SwipeListView extends ListView {

	private final int rightViewWidth;
	private final int touchSlop;
	private float downX;
	private float downY;
	private int startScroll;
	private View touchedRow; // 正在拖动的行
	private View openRow; // 已露出右侧操作区的行
	private boolean swiping;

	public SwipeListView(Context context) {
		this(context, null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 80 dp in pixels, so 240 px at density 3.
		rightViewWidth = (int) (80 * context.getResources().getDisplayMetrics().density);
		// The platform's minimum movement before a touch counts as a drag.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public int getRightViewWidth() {
		return rightViewWidth;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
			swiping = false;
			int position = pointToPosition((int) downX, (int) downY);
			// pointToPosition returns an adapter position, and subtracting the first visible
			// position turns it into a child index.
			touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
			if (openRow != null && openRow != touchedRow) {
				openRow.scrollTo(0, 0); // 触摸别的行时收回已打开的行
				openRow = null;
			}
			// Starting from the row's current scroll lets a drag on an open row continue from its
			// open offset.
			startScroll = touchedRow == null ? 0 : touchedRow.getScrollX();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalDrag(event)) {
			swiping = true;
			// Intercepting takes the rest of the gesture from the row's children and sends it to
			// onTouchEvent.
			return true;
		}
		return super.onInterceptTouchEvent(event);
	}

	private boolean isHorizontalDrag(MotionEvent event) {
		float dx = Math.abs(event.getX() - downX);
		// A move counts as horizontal only when x travel passes the slop and exceeds y travel.
		// With slop 24, 30 right and 10 down counts; 20 right does not.
		return touchedRow != null && dx > touchSlop && dx > Math.abs(event.getY() - downY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Checked here as well, because when no child took the down, later moves come straight to
		// this method without passing through intercept.
		if (!swiping && event.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalDrag(event)) {
			swiping = true;
		}
		if (!swiping) {
			return super.onTouchEvent(event);
		}
		// The scroll is the start offset plus the leftward travel, clamped to 0 to rightViewWidth.
		// Width 240, start 0, downX 500 and x 380 give 120.
		int scroll = (int) Math.max(0, Math.min(rightViewWidth, startScroll + downX - event.getX()));
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			touchedRow.scrollTo(scroll, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 拖过一半则完全露出，否则收回
			boolean open = scroll > rightViewWidth / 2;
			touchedRow.scrollTo(open ? rightViewWidth : 0, 0);
			// Remembered so that the next down on another row closes it.
			openRow = open ? touchedRow : null;
			swiping = false;
			break;
		default:
			break;
		}
		// Consumes every event once swiping, so the list neither scrolls nor sends clicks for that
		// gesture.
		return true;
	}
}
