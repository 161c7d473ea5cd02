/*
 * Drives activities under Robolectric. start builds an activity up to resumed and records its
 * controller in a weak map keyed by the activity; follow, open and recreate use that controller to
 * move the lifecycle on. follow waits for a screen's next started Intent, destroys the old screen
 * if it is finishing, and starts the target class with the same Intent, so screens can be chained.
 * pullDown sends raw touches to a ListView, and texts walks the window's view tree. Each step
 * idles the main looper so posted work is done before the caller checks results.
 */
package com.example.wisekindergarten;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the app's screens as a user does: an activity starts, the screens it starts are followed.
 */
public final class App {

	/**
	 * Weak keys let a destroyed activity be collected without removing its entry. Only screens
	 * made by start or recreate are present, and recreate requires its screen to be one of them.
	 */
	private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<Activity, ActivityController<?>>();

	public static <T extends Activity> T start(Class<T> screen) {
		// An empty Intent, so the activity sees no extras.
		return start(screen, new Intent());
	}

	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup runs create, start, postCreate, resume and visible in order.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		// Idling runs the work the screen posted while starting that is already due.
		shadowOf(Looper.getMainLooper()).idle();
		CONTROLLERS.put(controller.get(), controller);
		return controller.get();
	}

	/**
	 * Waits for the next screen that this one starts, starts it and returns it. A screen that
	 * finished on the way is destroyed, as the host does.
	 */
	public static Activity follow(Activity from) {
		// Waits up to Backend.waitFor's limit. A screen that starts nothing then fails the assert
		// below instead of hanging.
		Backend.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		// getNextStartedActivity consumes the Intent, so a second follow from the same screen
		// waits for the next one.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull(from.getClass().getSimpleName() + " started no screen", next);
		// Removed first, then put back only if the screen is not finishing, so destroyed screens
		// drop out of the map.
		ActivityController<?> controller = CONTROLLERS.remove(from);
		if (from.isFinishing() && controller != null) {
			// Pause, stop and destroy, in the order the host uses, so the old screen is not left
			// resumed beside the new one.
			controller.pause().stop().destroy();
		} else if (controller != null) {
			CONTROLLERS.put(from, controller);
		}
		try {
			// The target class comes from the Intent's component, which must be set, and the same
			// Intent is passed on so its extras reach the new screen.
			return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The host recreates the screen, as after a rotation, and returns the new one. */
	public static Activity recreate(Activity screen) {
		// recreate yields a new activity instance, so the map is re-keyed to it and the old
		// instance is no longer tracked.
		ActivityController<?> controller = CONTROLLERS.remove(screen).recreate();
		CONTROLLERS.put(controller.get(), controller);
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/** Taps the view with this id and returns the screen that the tap starts. */
	public static Activity open(Activity from, int id) {
		// performClick runs the listener synchronously; follow then waits for the Intent it
		// starts.
		from.findViewById(id).performClick();
		return follow(from);
	}

	/**
	 * Pulls a list down from its top and lets go, as a finger on the list itself does (the events go
	 * to the list, not to a row that would take them).
	 */
	public static void pullDown(ListView list) {
		long now = SystemClock.uptimeMillis();
		// Down at (10,10), in the list's own coordinates.
		list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// A 690-pixel downward drag, timed 50 ms after the down event.
		list.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 700, 0));
		// the header takes its pulled height at the next layout
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Release at the pulled point, 100 ms after the down event; the following idle runs
		// whatever the release posted.
		list.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 700, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of the screen's shown views, in layout order, one per line. */
	public static String texts(Activity screen) {
		StringBuilder out = new StringBuilder();
		// Starting at the decor view also takes in views outside the content layout, such as a
		// title bar in this window.
		texts(screen.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void texts(View view, StringBuilder out) {
		// A view that is invisible or gone hides its whole subtree, even children that are
		// visible.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and EditTexts are TextViews, so their labels and typed text appear too; empty
		// texts add no line.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Depth first, in child index order.
			for (int i = 0; i < group.getChildCount(); i++) {
				texts(group.getChildAt(i), out);
			}
		}
	}
}
