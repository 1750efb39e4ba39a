package com.fenbelix.app.weather;

import android.os.Looper;

class WeatherLoadRunnable implements Runnable {
	final WeatherActivity activity;

	WeatherLoadRunnable(WeatherActivity uiActivity) {
		activity = uiActivity;
	}

	@Override
	public void run() {
		// Gives the thread a Looper and then blocks in loop() until it is quit.
		Looper.prepare();
		Looper.loop();
	}
}
