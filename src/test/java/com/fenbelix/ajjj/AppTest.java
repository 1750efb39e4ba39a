package com.fenbelix.ajjj;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenbelix.android.util.AppUtils;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.util.concurrent.Callable;

import server.StandInServer;

/** Starts the stand-in server before the app's classes read the ajjj.server setting. */
public abstract class AppTest {

	static {
		try {
			StandInServer.shared();
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private static final String DEFAULT_CITY = AppUtils.city;

	/** The app's static state starts as in a new process. */
	@Before
	public void freshProcess() {
		AppUtils.isInitialized = false;
		AppUtils.city = DEFAULT_CITY;
	}

	/**
	 * Lets the app's delay threads (splash timers) end before the test's looper is reset, so none
	 * posts into the next test.
	 */
	@After
	public void endDelayThreads() throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (delayThreadRunning() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
	}

	private static boolean delayThreadRunning() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			boolean app = false, sleeping = false;
			for (StackTraceElement frame : stack) {
				app |= frame.getClassName().startsWith("com.fenbelix");
				sleeping |= frame.getMethodName().equals("sleep");
			}
			if (app && sleeping) {
				return true;
			}
		}
		return false;
	}

	/** Runs the main looper until the condition holds; work threads post to it meanwhile. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(50);
		}
	}
}
