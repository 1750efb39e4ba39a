/*
 * Follows the home banner slides, the news tabs screen and the share-request entry activity from a
 * tap through to the page or share each leads to. shared reads the chooser an activity started and
 * returns its subject and text. fetch takes a page straight from the server, which confirms that
 * the shared title comes from that page. Share checks on the detail pages cover repeated and quick
 * taps, which must still yield one share of the same link.
 */
package com.fenbelix.ajjj.topslider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.fenbelix.ajjj.AppTest;
import com.fenbelix.ajjj.MainActivity;
import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.news.NewsTabsStyledActivity;
import com.fenbelix.ajjj.wxapi.WXEntryActivity;
import com.fenbelix.android.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTest {

	/** The share chooser the activity opened: its title and text. */
	private static String[] shared(Activity activity) throws Exception {
		// Sharing may start only after background work, so the test waits for a pending start
		// request before taking it.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The subject comes first and the text second, which is how the tests index the result.
		return new String[] { send.getStringExtra(Intent.EXTRA_SUBJECT), send.getStringExtra(Intent.EXTRA_TEXT) };
	}

	@Test
	public void bannerSlidesMoveOnAndOpenTheirNewsPageWhichShares() throws Exception {
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = home.get();
		SlideShowView banner = (SlideShowView) main.findViewById(R.id.homeBanner);
		// The banner builds its pager once the slides have loaded, and three slides are expected.
		waitFor(() -> banner.viewPager != null && banner.viewPager.getAdapter().getCount() == 3);
		ViewPager pager = banner.viewPager;
		// Item 1 is reached without any input, which shows that the slides move on by themselves.
		waitFor(() -> pager.getCurrentItem() == 1);

		long t = SystemClock.uptimeMillis();
		((ViewGroup) pager).getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
		Intent open = shadowOf(main).getNextStartedActivity();
		String link = AppUtils.baseUrl + "mobile/newsDetail.aspx?guid=n2001";
		assertEquals(link, open.getStringExtra("topUrl"));
		TopShowActivity page = Robolectric.buildActivity(TopShowActivity.class, open).setup().get();
		// The news page loads the slide's link with "&return=false" appended.
		assertEquals(link + "&return=false", shadowOf((WebView) page.findViewById(R.id.topViewWebView)).getLastLoadedUrl());
		assertTrue(fetch(link).contains("关于元旦期间城区限行的通告"));

		for (int i = 0; i < 2; i++) { // a second share carries the same item and link
			page.findViewById(R.id.topSliderShareImg).performClick();
			String[] share = shared(page);
			assertEquals("关于元旦期间城区限行的通告", share[0]);
			assertTrue(share[1].startsWith("元旦期间，城区部分道路实行单双号限行"));
			// The shared text ends with a newline and the page link with "&return=false".
			assertTrue(share[1], share[1].endsWith("\n" + link + "&return=false"));
		}

		// the slides stop moving on with the home screen
		home.destroy();
		// The private scheduler field is read by reflection. Once the home activity is destroyed,
		// the executor behind it must be shut down.
		Field scheduler = SlideShowView.class.getDeclaredField("scheduler");
		scheduler.setAccessible(true);
		assertTrue(((ExecutorService) scheduler.get(banner)).isShutdown());
	}

	@Test
	public void newsTabsLoadListsSelectOnTapAndShareDetailPagesOnly() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.homeNewsTile).performClick();
		NewsTabsStyledActivity news = next(main, NewsTabsStyledActivity.class);
		ViewGroup tabs = (ViewGroup) ((ViewGroup) news.findViewById(R.id.indicator)).getChildAt(0);
		// The indicator's first child holds the tab views, and there are four of them.
		assertEquals(4, tabs.getChildCount());
		String[] titles = { "交警动态", "公告通知", "办事指南", "法律法规" };
		for (int i = 0; i < 4; i++) {
			assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
		}
		ViewPager pager = (ViewPager) news.findViewById(R.id.news_pager);
		WebView first = (WebView) pager.getChildAt(0).findViewById(R.id.ajjjNewsWebView);
		// The first tab loads newsUrlType1 with a userName parameter appended.
		assertTrue(shadowOf(first).getLastLoadedUrl().startsWith(AppUtils.newsUrlType1 + "&userName="));
		String list = fetch(AppUtils.newsUrlType1);
		assertTrue(list, list.contains("newsDetail.aspx?guid=n1001"));

		tabs.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		// Tapping a tab moves the pager to that page and marks the tab as selected.
		assertTrue(tabs.getChildAt(2).isSelected());

		news.findViewById(R.id.newsShareImg).performClick();
		// On a list page, sharing is refused with a toast that asks for a detail page.
		waitFor(() -> "请打开详细的新闻内容页面分享！".equals(ShadowToast.getTextOfLatestToast()));

		// a link followed in the list page is the page that is shared
		shadowOf(first).getWebViewClient().shouldOverrideUrlLoading(first,
				AppUtils.baseUrl + "mobile/newsDetail.aspx?guid=n3001&userName=");
		// a quick second tap, before the first one's dialog opens, shares the same page once
		news.findViewById(R.id.newsShareImg).performClick();
		news.findViewById(R.id.newsShareImg).performClick();
		// Awaiting NewsTabsRunnable lets the work of both taps finish before the chooser is read.
		awaitWorkers("com.fenbelix.ajjj.news.NewsTabsRunnable");
		String[] share = shared(news);
		assertEquals("驾驶证到期换证办理指南", share[0]);
		assertTrue(share[1].startsWith("驾驶证有效期满前九十日内"));
		// The followed link ended in "&userName=", but the shared one ends
		// "...guid=n3001&return=false", with the userName parameter gone.
		assertTrue(share[1], share[1].endsWith("\n" + AppUtils.baseUrl + "mobile/newsDetail.aspx?guid=n3001&return=false"));
	}

	@Test
	public void weChatRequestsOpenTheAppOrShowTheExtraText() {
		Intent get = new Intent().putExtra(WechatHandlerActivity.EXTRA_REQUEST, "get");
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, get).create().get();
		// A "get" request starts StartActivity, and create() alone is enough to trigger it.
		assertEquals("com.fenbelix.ajjj.StartActivity", shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

		Intent show = new Intent().putExtra(WechatHandlerActivity.EXTRA_REQUEST, "show")
				.putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "来自好友的分享");
		Robolectric.buildActivity(WXEntryActivity.class, show).create();
		// A "show" request shows its extra info text as a toast.
		assertEquals("来自好友的分享", ShadowToast.getTextOfLatestToast());
	}
}
