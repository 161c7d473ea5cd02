/*
 * Robolectric tests for the health-care screens: the handbook article lists of parent and teacher,
 * publishing an article with a camera photo, the teacher's morning check of the class's two
 * children, and the parent's view of that check. Before each test the stub store's morning checks
 * are emptied, so each test starts with no check made today, and tests that inspect submissions
 * read the store directly under its lock. Lists come from StartTest.tile and are found by either
 * of two list ids, with their titles read past the header and footer. Morning-check rows are read
 * as the list's laid-out children, so helpers wait until the second child exists.
 */
package com.example.wisekindergarten.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.wisekindergarten.App;
import com.example.wisekindergarten.Backend;
import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.healthcare.HealthCareDetailActivity;
import com.example.wisekindergarten.activity.healthcare.MorningCheckActivity;
import com.example.wisekindergarten.activity.healthcare.ParentMorningCheckActivity;
import com.example.wisekindergarten.activity.image.ImageFordersActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class HealthTest {

	/**
	 * The stub backend's store, kept so tests can clear and read the submitted morning checks.
	 */
	private Store store;

	@Before
	public void startBackendWithNoCheckToday() {
		store = Backend.start().store;
		synchronized (store) {
			// Cleared under the store's monitor, the same lock todaysCheck takes.
			store.morningChecks.clear();
		}
	}

	/** From the app's start: the account's home, its health tile, the handbook list. */
	private static Activity list(String name, String password, int tile) {
		Activity list = StartTest.tile(name, password, tile);
		// Waits until at least one title shows, that is, until the first page has arrived.
		Backend.waitFor(() -> titles(list).size() > 0);
		return list;
	}

	private static ListView listView(Activity list) {
		View view = list.findViewById(R.id.lv_healthcare);
		// The teacher's and parent's list screens use different ids for their list; lv_healthcare
		// is tried first, and healthcare_list is used when it is absent.
		return (ListView) (view != null ? view : list.findViewById(R.id.healthcare_list));
	}

	/** The shown rows' titles, top to bottom (the list's header and footer left out). */
	private static List<String> titles(Activity list) {
		ListAdapter adapter = listView(list).getAdapter();
		List<String> titles = new ArrayList<String>();
		// Position 0 is the header and the last position is the footer, so i runs from 1 to count
		// - 2; for example, an adapter of 12 yields the 10 titles of a first page.
		for (int i = 1; i < adapter.getCount() - 1; i++) {
			View row = adapter.getView(i, null, listView(list));
			titles.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		}
		return titles;
	}

	/** Taps the list's footer (false when it offers no more) and waits for the rows it adds. */
	private static boolean loadMore(Activity list) {
		ListAdapter adapter = listView(list).getAdapter();
		int before = titles(list).size();
		// performClick returns true only when the footer has a click listener, so the result tells
		// whether the list still offered more.
		boolean tapped = adapter.getView(adapter.getCount() - 1, null, listView(list)).performClick();
		Backend.waitFor(() -> titles(list).size() != before);
		return tapped;
	}

	private static View popupButton(int id) {
		// The attach popups are PopupWindows, so they are found as the application's latest popup
		// rather than among the activity's views.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	private static Activity morningCheck() {
		Activity list = list("teacher", "teacher123", R.id.iv_parent_health_care);
		// On the teacher's handbook list, the third title button opens the morning check.
		Activity check = App.open(list, R.id.title_rightTextView3);
		assertTrue(check instanceof MorningCheckActivity);
		// Rows come from the backend; once the second child (index 1) is laid out, both children
		// are there.
		Backend.waitFor(() -> row(check, 1) != null);
		return check;
	}

	/** The morning check's row of the class's child at this place (李小明, 张小红). */
	private static View row(Activity check, int index) {
		// getChildAt counts laid-out children, so this returns null until the rows exist; with two
		// children both stay laid out.
		return ((ListView) check.findViewById(R.id.morningcheck_student_list)).getChildAt(index);
	}

	private static void submit(Activity check, String toast) {
		check.findViewById(R.id.title_rightTextView1).performClick();
		// The submit answer arrives asynchronously as a toast, so the expected text is awaited
		// before being asserted.
		Backend.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	private static Activity parentCheck(String name, String password) {
		Activity list = list(name, password, R.id.parent_home_healthcare);
		// A parent's list shows the second title button, which opens the parent's morning-check
		// view.
		assertEquals(View.VISIBLE, list.findViewById(R.id.title_rightTextView2).getVisibility());
		Activity check = App.open(list, R.id.title_rightTextView2);
		assertTrue(check instanceof ParentMorningCheckActivity);
		return check;
	}

	private JsonObject todaysCheck(int userId) {
		synchronized (store) {
			// Exactly two checks, one per child, are expected whenever a submission is inspected.
			// The entry is then picked by userId, and an AssertionError follows if none matches.
			assertEquals(2, store.morningChecks.size());
			for (JsonObject check : store.morningChecks) {
				if (check.get("userId").getAsInt() == userId) {
					return check;
				}
			}
		}
		throw new AssertionError("no check of " + userId);
	}

	@Test
	public void listsPageNewestFirstAndLoadMoreAppendsTheOlder() {
		Activity list = list("parent1", "parent123", R.id.parent_home_healthcare);
		assertEquals(10, titles(list).size());
		// The first tap must find a load-more listener. The combined list must then be longer than
		// a page, hold no duplicate titles, end with the two oldest articles and keep the newer
		// article before the older.
		assertTrue(loadMore(list));
		List<String> all = titles(list);
		assertTrue(all.size() > 10);
		assertEquals(all.size(), new HashSet<String>(all).size());
		assertEquals(List.of("手足口病早发现", "秋季腹泻的预防"), all.subList(all.size() - 2, all.size()));
		assertTrue(all.indexOf("过敏体质的饮食") < all.indexOf("夏季防中暑"));
	}

	@Test
	public void teacherPublishesAnArticleWithAPhotoThatHeadsEveryList() throws IOException {
		// The parent's list is loaded before publishing, so the later pull-down shows that a
		// refresh picks up the new article.
		Activity parentList = list("parent1", "parent123", R.id.parent_home_healthcare);
		Activity list = list("teacher", "teacher123", R.id.iv_parent_health_care);
		Activity publish = App.open(list, R.id.title_rightTextView2);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		publish.findViewById(R.id.healthcare_new_photo_btn).performClick();
		popupButton(R.id.btn_camera_pop_camera).performClick();
		// The camera is started for a result; the picture is a 4x4 JPEG written to the path in the
		// intent's output extra, then answered with RESULT_OK.
		Intent camera = shadowOf(publish).getNextStartedActivityForResult().intent;
		try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra("output")).getPath())) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(publish).receiveResult(camera, Activity.RESULT_OK, null);
		publish = App.recreate(publish); // a rotation keeps the picked photo
		((EditText) publish.findViewById(R.id.healthcare_new_title)).setText("发热时的护理");
		((EditText) publish.findViewById(R.id.healthcare_new_content)).setText("多喝温水，每四小时测一次体温。");
		publish.findViewById(R.id.title_rightTextView1).performClick();
		Backend.waitFor(publish::isFinishing);
		// The finished publish screen's result is handed to the list by hand, with the publish
		// screen's own intent passed as the request.
		shadowOf(list).receiveResult(publish.getIntent(), shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
		Backend.waitFor(() -> titles(list).get(0).equals("发热时的护理"));
		assertEquals("发热时的护理", titles(list).get(0));

		App.pullDown(listView(parentList));
		Backend.waitFor(() -> titles(parentList).get(0).equals("发热时的护理"));
		// After the refresh the parent sees 11 titles, with the new article first.
		assertEquals(11, titles(parentList).size());
		// Position 1 is the first row, since the header occupies position 0.
		listView(parentList).performItemClick(null, 1, 0);
		Activity detail = App.follow(parentList);
		assertTrue(detail instanceof HealthCareDetailActivity);
		String texts = App.texts(detail);
		assertTrue(texts, texts.contains("发热时的护理") && texts.contains("多喝温水") && texts.contains("王老师"));
		assertEquals(1, ((GridView) detail.findViewById(R.id.healthcare_detail_imagegrid)).getAdapter().getCount());
	}

	@Test
	public void publishingNeedsTitleAndContentAndTheAlbumOpensThePicker() {
		Activity list = list("teacher", "teacher123", R.id.iv_parent_health_care);
		Activity publish = App.open(list, R.id.title_rightTextView2);
		// Validation runs before any request. An empty title is reported first; once a title is
		// set, the empty content is reported and the screen stays open.
		publish.findViewById(R.id.title_rightTextView1).performClick();
		assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) publish.findViewById(R.id.healthcare_new_title)).setText("标题");
		publish.findViewById(R.id.title_rightTextView1).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(publish.isFinishing());
		publish.findViewById(R.id.healthcare_new_photo_btn).performClick();
		// The popup's album button opens the image folder picker.
		popupButton(R.id.btn_camera_pop_album).performClick();
		assertTrue(App.follow(publish) instanceof ImageFordersActivity);
	}

	@Test
	public void morningCheckSubmitsEveryChildOnceAndIsReadOnlyAfter() {
		Activity check = morningCheck();
		assertEquals("李小明", ((TextView) row(check, 0).findViewById(R.id.tv_name)).getText().toString());
		CheckBox box = row(check, 1).findViewById(R.id.cb_health);
		// Each child starts marked healthy with the note section hidden; unchecking reveals the
		// note field, filled here for the second child.
		assertTrue(box.isChecked());
		assertEquals(View.GONE, row(check, 1).findViewById(R.id.rl_unhealth).getVisibility());
		box.performClick();
		assertEquals(View.VISIBLE, row(check, 1).findViewById(R.id.rl_unhealth).getVisibility());
		((EditText) row(check, 1).findViewById(R.id.et_input)).setText("咳嗽");
		submit(check, "提交成功");
		assertTrue(check.isFinishing());
		// After submitting, child 3001, left healthy, is stored with state 1, and child 3002
		// carries the typed note.
		assertEquals(1, todaysCheck(3001).get("state").getAsInt());
		assertEquals("咳嗽", todaysCheck(3002).get("checkSummary").getAsString());

		Activity again = morningCheck();
		// The reopened screen loads today's check from the backend, so the second child's box
		// turns unchecked once that arrives. The box and note are then locked, and a second submit
		// is refused with the store still holding two entries.
		Backend.waitFor(() -> !((CheckBox) row(again, 1).findViewById(R.id.cb_health)).isChecked());
		assertFalse(row(again, 1).findViewById(R.id.cb_health).isClickable());
		EditText summary = row(again, 1).findViewById(R.id.et_input);
		assertEquals("咳嗽", summary.getText().toString());
		assertFalse(summary.isEnabled());
		submit(again, "每天只能提交一次晨检数据");
		assertEquals(2, store.morningChecks.size());
	}

	@Test
	public void aResubmitAfterAnErrorAndARecycledRowKeepEachChildsOwnCheck() {
		Activity first = morningCheck();
		Activity second = morningCheck();
		ListView students = second.findViewById(R.id.morningcheck_student_list);
		row(second, 1).findViewById(R.id.cb_health).performClick();
		// Asks for row 1 while passing row 0's view as convertView, the way a scrolling list
		// reuses a row. Typing into the returned view must land on the second child, not the
		// first.
		View recycled = students.getAdapter().getView(1, students.getAdapter().getView(0, null, students), students);
		((EditText) recycled.findViewById(R.id.et_input)).setText("发烧");
		// The first screen submits while the second is open, so the second's submit is refused.
		// After the store is cleared, the second resubmits, and its earlier inputs must still be
		// intact.
		submit(first, "提交成功");
		submit(second, "今天已提交过晨检");
		synchronized (store) {
			store.morningChecks.clear();
		}
		submit(second, "提交成功");
		assertEquals(1, todaysCheck(3001).get("state").getAsInt());
		// Child 3001 was never touched on the second screen, so it is stored healthy with an empty
		// note, while the recycled row's text belongs to 3002.
		assertEquals("", todaysCheck(3001).get("checkSummary").getAsString());
		assertEquals("发烧", todaysCheck(3002).get("checkSummary").getAsString());
	}

	@Test
	public void parentSeesTheChildsCheckOnceMadeAndOnlyParentsHaveTheButton() {
		Activity visitorList = list("visitor", "visitor123", R.id.parenting);
		// A visitor's list keeps the button invisible, so only parent accounts reach the check
		// view from here.
		assertEquals(View.INVISIBLE, visitorList.findViewById(R.id.title_rightTextView2).getVisibility());
		Activity before = parentCheck("parent1", "parent123");
		// Before any teacher check, the parent's view shows a toast and keeps its content
		// invisible.
		Backend.waitFor(() -> "老师今天还没有晨检".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.INVISIBLE, before.findViewById(R.id.ll_parent_health_morning_content).getVisibility());

		Activity check = morningCheck();
		row(check, 0).findViewById(R.id.cb_health).performClick();
		((EditText) row(check, 0).findViewById(R.id.et_input)).setText("发烧");
		submit(check, "提交成功");

		// parent1's child is in the first row, which was marked unwell, so that parent sees the
		// note and an unchecked sign-in box. parent2's child stayed healthy, so that box is
		// checked and the summary section is gone.
		Activity unwell = parentCheck("parent1", "parent123");
		Backend.waitFor(() -> App.texts(unwell).contains("发烧"));
		assertTrue(App.texts(unwell).contains("李小明"));
		assertFalse(((CheckBox) unwell.findViewById(R.id.cb_healthcare_signin)).isChecked());
		Activity well = parentCheck("parent2", "parent234");
		Backend.waitFor(() -> App.texts(well).contains("张小红"));
		assertTrue(((CheckBox) well.findViewById(R.id.cb_healthcare_signin)).isChecked());
		assertEquals(View.GONE, well.findViewById(R.id.rl_health_summary).getVisibility());
	}
}
