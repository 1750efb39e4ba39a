/*
 * Robolectric tests of MainActivity. They cover the splash view hiding after its delay, the
 * offline toast, the menu popup's exit item, and removal of closed screens from ExitApp's list.
 * They also cover the back key, which exits only on a second press inside the guard's window. A
 * test that expects an exit installs blockExit just before it, and the exit then surfaces as a
 * SecurityException; allowExit removes the manager after each test.
 */
package com.fenbelix.ajjj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbelix.ajjj.news.NewsTabsStyledActivity;
import com.fenbelix.android.util.ExitApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppTest {

	@After
	public void allowExit() {
		// Runs after every test, pass or fail, so a blocking manager never turns a later test's
		// exit into an exception.
		System.setSecurityManager(null);
	}

	/** ExitApp ends the process; here the exit is turned into an exception the test sees. */
	private static void blockExit() {
		System.setSecurityManager(new SecurityManager() {
			// The empty override lets every other permission check pass, so only exits are
			// blocked.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
	}

	@Test
	public void splashHidesAfterItsDelay() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		View splash = main.findViewById(R.id.bt2);
		assertEquals(View.VISIBLE, splash.getVisibility());
		// Real time, not looper time, since the splash delay runs on a sleeping thread. Idling
		// afterwards runs what that thread posted to the main looper.
		Thread.sleep(2700);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, splash.getVisibility());
	}

	@Test
	public void offlineStartSaysSo() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the app sees as no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.setupActivity(MainActivity.class);
		assertEquals("网络异常，请检查网络是否连接！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuKeyOpensExitItemThatClosesTheApp() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		PopupWindow popup = main.popupWindow;
		assertTrue(popup.isShowing());
		GridView grid = (GridView) popup.getContentView().findViewById(R.id.menuGridView2);
		// Item 0's view is built straight from the adapter, giving performItemClick below a view
		// for position 0.
		View item = grid.getAdapter().getView(0, null, grid);
		assertEquals("退出", ((TextView) item.findViewById(R.id.activityMainPopupwinTextView2)).getText());
		blockExit();
		try {
			grid.performItemClick(item, 0, 0);
			fail("exit expected");
		} catch (SecurityException expected) {
		}
		// Still checked after the exception, which shows the screen was finished before the
		// process exit was attempted.
		assertTrue(main.isFinishing());
	}

	@Test
	public void closedScreensLeaveTheExitList() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.homeNewsTile).performClick();
		NewsTabsStyledActivity news = next(main, NewsTabsStyledActivity.class);
		// Closes the first news screen with its back image before a second one opens.
		news.findViewById(R.id.newsHeaderBakImg).performClick();
		main.findViewById(R.id.homeNewsTile).performClick();
		next(main, NewsTabsStyledActivity.class);
		Field activities = ExitApp.class.getDeclaredField("activities");
		activities.setAccessible(true);
		// The closed screen must be gone from ExitApp's private list, even though another news
		// screen opened after it.
		assertFalse(((List<?>) activities.get(ExitApp.getInstance())).contains(news));
	}

	@Test
	public void backTwiceExitsOnceOnlyWarns() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// The first press is consumed and only warns.
		assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出系统", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		// the guard resets after its window, so a late second press only warns again
		shadowOf(Looper.getMainLooper()).idleFor(2100, TimeUnit.MILLISECONDS);
		// Cleared so the next assertion sees a toast from the second press, not one left from the
		// first.
		ShadowToast.reset();
		main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出系统", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		// The press just before this was still inside the window, so this one exits.
		blockExit();
		try {
			main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
			fail("exit expected");
		} catch (SecurityException expected) {
		}
		assertTrue(main.isFinishing());
	}
}
