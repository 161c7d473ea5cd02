/*
 * Robolectric tests that log in as a teacher, a parent and a visitor, then tap every home-screen
 * tile and check that each screen it opens is still running. The teacher test also checks that the
 * banner pager advances on its own and that the bottom tabs switch fragments. The teacher and
 * parent tests recreate the home screen and expect only its home fragment to be visible.
 * Backend.start runs before each test, so every login has a backend to reach.
 */
package com.example.wisekindergarten.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.wisekindergarten.App;
import com.example.wisekindergarten.Backend;
import com.example.wisekindergarten.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Before
	public void startBackend() {
		Backend.start();
	}

	/** Taps each tile and opens the screen it starts; a screen that fails to start fails here. */
	private static void tilesOpen(Activity home, int... tiles) {
		for (int tile : tiles) {
			// The ids passed in must exist on this home layout; the view is looked up fresh on
			// each pass.
			View view = home.findViewById(tile);
			assertTrue(view.performClick());
			Activity screen = App.follow(home);
			// The screen's simple class name is the failure message, so a failing tile names the
			// screen it opened.
			assertTrue(screen.getClass().getSimpleName(), !screen.isFinishing());
		}
	}

	/** The fragments that the home screen shows. */
	private static List<Fragment> shown(Activity home) {
		List<Fragment> shown = new ArrayList<Fragment>();
		for (Fragment fragment : home.getFragmentManager().getFragments()) {
			// Only visible fragments count, so fragments that are added but hidden are left out of
			// the list.
			if (fragment.isVisible()) {
				shown.add(fragment);
			}
		}
		return shown;
	}

	@Test
	public void teacherHomeTilesTabsAndBanner() {
		TeacherMainFragmentActivity home = (TeacherMainFragmentActivity) App.follow(StartTest.login("teacher", "teacher123"));
		ViewPager banner = home.findViewById(R.id.id_viewpager);
		int first = banner.getCurrentItem();
		// The main looper is given six seconds of time so that the banner's delayed posts run. The
		// assertion needs only that the page differs from the first one, not any particular page.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
		assertTrue(banner.getCurrentItem() != first);
		tilesOpen(home, R.id.iv_teacher_attendance, R.id.iv_teacher_task, R.id.iv_dynamic, R.id.iv_notification,
				R.id.iv_parent_health_care, R.id.iv_teacher_grow_up, R.id.iv_child_bearing, R.id.iv_community,
				R.id.iv_market, R.id.iv_user);
		home.findViewById(R.id.tab_message).performClick();
		// Idling runs the posted fragment change before its visibility is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(home.messageFragment.isVisible());
		home.findViewById(R.id.tab_contacts).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(home.contactsFragment.isVisible());

		// recreated, as after a rotation, the home shows its restored home tab and nothing over it
		TeacherMainFragmentActivity again = (TeacherMainFragmentActivity) App.recreate(home);
		// Comparing with a one-element list requires exactly one visible fragment, and it must be
		// the home fragment. A stale message or contacts fragment left showing would fail this.
		assertEquals(List.of(again.homeFragment), shown(again));
	}

	@Test
	public void parentHomeTilesAndTabs() {
		Activity home = App.follow(StartTest.login("parent1", "parent123"));
		tilesOpen(home, R.id.home_attendance_text, R.id.parent_home_task, R.id.parent_home_dynamic,
				R.id.parent_home_notification, R.id.parent_home_healthcare, R.id.parent_home_growup,
				R.id.parent_home_childbearing, R.id.parent_home_community, R.id.parent_home_market, R.id.home_avatar,
				R.id.tab_message);
		home.findViewById(R.id.tab_contacts).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The parent's contacts tab switches in place and starts no activity. The message tab, by
		// contrast, is one of the tiles above that opens a screen.
		assertEquals(null, shadowOf(home).getNextStartedActivity());

		ParentMainFragmentActivity again = (ParentMainFragmentActivity) App.recreate(home);
		assertEquals(List.of(again.homeFragment), shown(again));
	}

	@Test
	public void visitorHomeTilesAndHotTopics() {
		Activity home = App.follow(StartTest.login("visitor", "visitor123"));
		// The hot topics arrive from the backend after login, so the first topic is tapped only
		// once it is visible.
		Backend.waitFor(() -> home.findViewById(R.id.topic0).getVisibility() == View.VISIBLE);
		tilesOpen(home, R.id.parenting, R.id.wise_ming, R.id.community, R.id.fertile_market, R.id.visitor_avatar,
				R.id.topic0);
	}
}
