/*
 * Wraps an activity's content view so that a drag starting near the left edge slides that content
 * to the right. onInterceptTouchEvent records downX and decides on dragging at touch down.
 * onTouchEvent then moves the content by translationX, and on release it either finishes the
 * activity or snaps the content back. dispatchDraw shades the strip that the moved content
 * uncovers. attachToActivity must run after the content view exists.
 */
package com.fenbelix.ajjj.swipeback;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 包住页面内容的布局：从允许的边缘按下并向右拖动时内容跟随移动，松开时拖过三分之一宽度则关闭页面，否则复位
 */
public class SwipeBackLayout extends FrameLayout {

	public static final int EDGE_LEFT = 1;

	private Activity activity;
	private View content;
	/**
	 * Bit flags tested against EDGE_LEFT; with the bit cleared, no drag can start.
	 */
	private int edgeFlags = EDGE_LEFT;
	private int scrimColor = 0x99000000;
	/**
	 * Width of the touch zone at the left edge: 20 dp in pixels, so 40 px at density 2.
	 */
	private final int edgeSize;
	private float downX;
	private boolean dragging;

	public SwipeBackLayout(Activity activity) {
		super(activity);
		this.activity = activity;
		edgeSize = (int) (20 * activity.getResources().getDisplayMetrics().density);
		setWillNotDraw(false);
	}

	public void setScrimColor(int color) {
		scrimColor = color;
		invalidate();
	}

	public void setEdgeTrackingEnabled(int edgeFlags) {
		this.edgeFlags = edgeFlags;
	}

	void attachToActivity(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		// The decor's first child is moved under this layout, and this layout takes its place in
		// the decor, so that whole child slides.
		content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content);
		decor.addView(this);
	}

	public void scrollToFinishActivity() {
		if (content != null) {
			// Pushes the content fully off to the right before finishing, so it does not jump back
			// while the window closes.
			content.setTranslationX(getWidth());
		}
		activity.finish();
		// A transition of (0, 0) right after finish removes the window animation, because the
		// content has already left the screen.
		activity.overridePendingTransition(0, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			// A drag is claimed only when EDGE_LEFT is set and the down lands within edgeSize.
			// With edgeSize 40, a down at x 30 starts dragging and a down at x 50 does not.
			dragging = (edgeFlags & EDGE_LEFT) != 0 && downX <= edgeSize;
		}
		// Returning true sends the rest of the gesture to onTouchEvent instead of the children.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!dragging) {
			return super.onTouchEvent(event);
		}
		// Clamped at 0, so moving left of the start point never shifts the content left.
		float dx = Math.max(0, event.getX() - downX);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			content.setTranslationX(dx);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			// Only a release past a third of the width finishes: on a 1080 px layout, dx must
			// exceed 360. CANCEL always snaps back.
			if (event.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f) {
				scrollToFinishActivity();
			} else {
				content.setTranslationX(0);
				invalidate();
			}
			break;
		default:
			break;
		}
		// Consumes every event of an edge drag.
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// 内容左侧露出的部分按拖动比例画上遮罩
		if (content != null && content.getTranslationX() > 0 && getWidth() > 0) {
			// The scrim fades as the content moves. At translation 270 on width 1080, fraction is
			// 0.75 and the default alpha 0x99 (153) becomes 114.
			float fraction = 1 - content.getTranslationX() / getWidth();
			int alpha = (int) (Color.alpha(scrimColor) * fraction);
			canvas.save();
			canvas.clipRect(0, 0, content.getTranslationX(), getHeight());
			// Puts the scaled alpha back together with the color's RGB bits.
			canvas.drawColor((alpha << 24) | (scrimColor & 0xffffff));
			canvas.restore();
		}
		super.dispatchDraw(canvas);
	}
}
