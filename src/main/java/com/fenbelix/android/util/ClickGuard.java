/*
 * Tracks a pressed flag: markPressed sets it and posts a ResetTask 2000 ms later, and isConfirmed
 * reports it.
 */
package com.fenbelix.android.util;

import android.os.Handler;

/**
 * 按键确认守卫：按下后约2秒内再按一次才算确认
 */
public class ClickGuard {

	boolean locked = false;
	private final Handler handler = new Handler();

	public void markPressed() {
		locked = true;
		handler.postDelayed(new ResetTask(this), 2000);
	}

	public boolean isConfirmed() {
		return locked;
	}
}
