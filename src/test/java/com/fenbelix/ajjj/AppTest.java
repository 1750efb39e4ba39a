package com.fenbelix.ajjj;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.fenbelix.ajjj.bdpush.BuPushReceiver;
import com.fenbelix.ajjj.topslider.SlideShowView;
import com.fenbelix.android.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Scanner;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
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
	public void freshProcess() throws Exception {
		for (String store : new String[] { "messageStore", "logStore" }) {
			Field field = BuPushReceiver.class.getDeclaredField(store);
			field.setAccessible(true);
			field.set(null, null);
		}
		Field autoPlay = SlideShowView.class.getDeclaredField("autoPlay");
		autoPlay.setAccessible(true);
		autoPlay.set(null, true);
		AppUtils.isInitialized = false;
		AppUtils.city = DEFAULT_CITY;
		AppUtils.photoPath1 = AppUtils.photoPath2 = AppUtils.photoPath3 = "";
		AppUtils.photoPath4 = AppUtils.photoPath5 = AppUtils.photoPath6 = AppUtils.tempPath = "";
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		Media.paths.clear();
		earlierThreads = Thread.getAllStackTraces().keySet();
	}

	/** The device's media store as the camera and gallery use it: row n is the file at paths[n-1]. */
	public static class Media extends ContentProvider {
		static final List<String> paths = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			paths.add(new File(Environment.getExternalStorageDirectory(), "DCIM/IMG_" + (paths.size() + 1) + ".jpg").getPath());
			return ContentUris.withAppendedId(uri, paths.size());
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "_data" });
			cursor.addRow(new Object[] { paths.get((int) ContentUris.parseId(uri) - 1) });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Writes a photo where the media store row points, as the camera does; returns the row. */
	public static Uri shoot(Uri row) throws IOException {
		File file = new File(Media.paths.get((int) ContentUris.parseId(row) - 1));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return row;
	}

	/** A photo in the gallery. */
	public static Uri galleryPhoto() throws IOException {
		return shoot(new Media().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null));
	}

	/** The activity that from started last, of the given type, created and resumed. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps a button of the dialog showing last. */
	public static void clickDialogButton(int button) {
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	/** Taps a photo slot's button and one of take (0), pick (1) and clear (2) in its source dialog. */
	public static void photoSource(Activity activity, int slotButton, int item) {
		while (shadowOf(activity).getNextStartedActivityForResult() != null) {
			// earlier starts are not this slot's request
		}
		activity.findViewById(slotButton).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/** Takes a photo into a slot: the camera writes it where the app asked and returns. */
	public static void takePhoto(Activity activity, int slotButton) throws IOException {
		photoSource(activity, slotButton, 0);
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		shoot((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
	}

	/** Picks a gallery photo into a slot. */
	public static void pickPhoto(Activity activity, int slotButton) throws IOException {
		photoSource(activity, slotButton, 1);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryPhoto()));
	}

	/** The body of a page of the stand-in server. */
	public static String fetch(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	/** A finger dragging a list row sideways. */
	public static void drag(ListView list, View row, float fromX, float toX) {
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, y, 0));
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

	/** The threads that earlier tests left; their clock no longer moves. */
	private static Set<Thread> earlierThreads;

	/**
	 * Waits, without running the main looper, until no thread of this test runs the named worker
	 * class. The clock moves on meanwhile, so a toast that a worker showed has had its time.
	 */
	public static void awaitWorkers(String worker) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		Thread.sleep(100);
		while (Thread.getAllStackTraces().entrySet().stream().anyMatch(thread -> !earlierThreads.contains(thread.getKey())
				&& Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().equals(worker)))) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError(worker + " still running");
			}
			ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
			Thread.sleep(50);
		}
	}

	/** Runs a step while the stand-in server lacks one of its data files, so its service fails. */
	public static void withoutServerData(String name, Callable<?> step) throws Exception {
		File data = new File("stubs/server/data", name), aside = new File(data.getPath() + ".aside");
		assertTrue(data.renameTo(aside));
		try {
			step.call();
		} finally {
			aside.renameTo(data);
		}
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
