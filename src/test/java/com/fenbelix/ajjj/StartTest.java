/*
 * Walks a first launch. StartActivity opens GuideActivity and finishes, and the guide's dot row
 * follows the current page. The guide's start button opens MainActivity, and a second
 * StartActivity then goes straight to MainActivity.
 */
package com.fenbelix.ajjj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.fenbelix.ajjj.guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

	private static int dot(ViewGroup dots, int index) {
		// Identifies a dot by the drawable resource its background was created from.
		return shadowOf(dots.getChildAt(index).getBackground()).getCreatedFromResId();
	}

	@Test
	public void firstLaunchGuidesOnceThenGoesHome() {
		StartActivity start = Robolectric.setupActivity(StartActivity.class);
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(start.isFinishing());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		ViewGroup dots = (ViewGroup) guide.findViewById(R.id.mybottomviewgroup);
		assertEquals(R.drawable.page_indicator_focused, dot(dots, 0));
		((ViewPager) guide.findViewById(R.id.myviewpager)).setCurrentItem(1, false);
		// The pager moved without animation, so the dots have already changed.
		assertEquals(R.drawable.page_indicator, dot(dots, 0));
		assertEquals(R.drawable.page_indicator_focused, dot(dots, 1));

		guide.findViewById(R.id.guideStartButton).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

		// State left by the first run makes this launch skip the guide.
		StartActivity again = Robolectric.setupActivity(StartActivity.class);
		assertEquals(MainActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
