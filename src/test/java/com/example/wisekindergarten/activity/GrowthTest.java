/*
 * Robolectric tests that walk the growth-record screens from login, against the stub backend
 * restarted before each test. Parent paths go through the home's growth tile, and teacher paths go
 * through the class photo wall and a tap on a child. Both end in a list whose data rows sit behind
 * a HeaderViewListAdapter, so every count and cell here reads the wrapped adapter and leaves out
 * the header and footer. Loading is asynchronous, so each step waits with Backend.waitFor for rows
 * to appear or grow before asserting. Row lookup and text reading come from TaskTest's cell, find
 * and texts helpers.
 */
package com.example.wisekindergarten.activity;

import static com.example.wisekindergarten.activity.TaskTest.cell;
import static com.example.wisekindergarten.activity.TaskTest.find;
import static com.example.wisekindergarten.activity.TaskTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.wisekindergarten.App;
import com.example.wisekindergarten.Backend;
import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.growup.ParentGrowUpDetailActivity;
import com.example.wisekindergarten.activity.growup.TeacherGrowUpActivity;
import com.example.wisekindergarten.activity.growup.TeacherGrowUpDetailActivity;
import com.example.wisekindergarten.activity.image.ImageFordersActivity;
import com.example.wisekindergarten.model.GrowupRecordData;
import com.example.wisekindergarten.util.ImageStore;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class GrowthTest {

	@Before
	public void startBackend() {
		Backend.start();
		// Every test sees external storage as mounted; the compose test writes its camera picture
		// to the file path the screen hands the camera.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** From the parent's start to the child's records behind the home's growth tile, loaded. */
	private static Activity parentRecords(String name, String password) {
		// Waits for the first page of rows, so callers can count rows at once.
		return loaded(StartTest.tile(name, password, R.id.parent_home_growup));
	}

	private static GridView photoWall() {
		Activity wall = StartTest.tile("teacher", "teacher123", R.id.iv_teacher_grow_up);
		assertTrue(wall instanceof TeacherGrowUpActivity);
		GridView cells = wall.findViewById(R.id.student_gridlayout);
		// The wall's cells arrive from the backend after the screen opens, so an empty grid means
		// it has not loaded yet.
		Backend.waitFor(() -> cells.getAdapter().getCount() > 0);
		return cells;
	}

	/** From the teacher's start: the photo wall, the child's records. */
	private static Activity childRecords(String child) {
		GridView cells = photoWall();
		// find gives the child's position in the grid's adapter, and the item click starts the
		// records screen, which App.follow then returns. The grid's context is the wall activity
		// that started it.
		cells.performItemClick(null, find(cells.getAdapter(), child), 0);
		return loaded(App.follow((Activity) cells.getContext()));
	}

	private static Activity loaded(Activity list) {
		Backend.waitFor(() -> rows(list).getCount() > 0);
		return list;
	}

	private static ListView listView(Activity list) {
		return list.findViewById(R.id.growth_record_list_view);
	}

	private static ListAdapter rows(Activity list) {
		// The list has a header and a footer, so its adapter is a HeaderViewListAdapter; the
		// wrapped adapter holds only the records, which keeps a first page at exactly 10.
		return ((HeaderViewListAdapter) listView(list).getAdapter()).getWrappedAdapter();
	}

	/** Taps the list's footer and waits for the next page. */
	private static void loadMore(Activity list) {
		int shown = rows(list).getCount();
		ListView view = listView(list);
		// The footer is the last position of the wrapping adapter, which hands back the footer
		// view itself, so clicking it fires the list's load-more listener. The wait then needs the
		// record count to rise above the count taken before the tap.
		view.getAdapter().getView(view.getAdapter().getCount() - 1, null, view).performClick();
		Backend.waitFor(() -> rows(list).getCount() > shown);
	}

	@Test
	public void parentRecordsPageByCreationTimeNewestFirst() {
		Activity list = parentRecords("parent1", "parent123");
		assertTrue(list instanceof ParentGrowUpDetailActivity);
		assertEquals(10, rows(list).getCount());
		// This is the record that the first page of 10 must lack and that the rows must contain
		// after one more page.
		String oldest = "第一次自己穿好了鞋子";
		for (int i = 0; i < 10; i++) {
			assertFalse(texts(cell(rows(list), i)).contains(oldest));
		}
		loadMore(list);
		ArrayList<Long> times = new ArrayList<Long>();
		for (int i = 0; i < rows(list).getCount(); i++) {
			// Creation times are negated so that an ascending sort gives newest first: 300, 200,
			// 100 become -300, -200, -100, already sorted, while an older record ahead of a newer
			// one would break the match.
			times.add(-((GrowupRecordData) rows(list).getItem(i)).getCreationTime());
		}
		ArrayList<Long> newestFirst = new ArrayList<Long>(times);
		Collections.sort(newestFirst);
		assertEquals(newestFirst, times);
		// Equal counts with and without duplicates show that the second page repeats no time from
		// the first.
		assertEquals(times.size(), times.stream().distinct().count());
		find(rows(list), oldest);
		TaskTest.back(list);
	}

	@Test
	public void aNewRecordWithPicturesHeadsTheChildsRecordsOnBothSides() throws IOException {
		Activity list = parentRecords("parent2", "parent234");
		Activity compose = App.open(list, R.id.title_rightTextView2);
		compose.findViewById(R.id.title_rightTextView1).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		// Six saved paths fill the picture list, so the add button refuses with the limit toast;
		// clearing the list lets the popup flows below start from empty.
		ImageStore.saveList(compose, new ArrayList<String>(Collections.nCopies(6, "/sdcard/a.jpg")));
		compose.findViewById(R.id.add_image_button).performClick();
		assertEquals("图片最多可以选择6张", ShadowToast.getTextOfLatestToast());
		ImageStore.clearList(compose);

		// com_bt2 in the popup opens the album picker; com_bt1 starts the camera, whose intent
		// carries the output file the picture is written to before the OK result.
		TaskTest.popup(compose, R.id.add_image_button, R.id.com_bt2);
		assertTrue(App.follow(compose) instanceof ImageFordersActivity);
		TaskTest.popup(compose, R.id.add_image_button, R.id.com_bt1);
		Intent camera = shadowOf(compose).getNextStartedActivity();
		TaskTest.picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(compose).receiveResult(camera, Activity.RESULT_OK, null);
		compose = App.recreate(compose); // a rotation keeps the picked photo
		// nanoTime keeps the text unique, so the wait cannot match a record left by another run on
		// the same store.
		String text = "今天在幼儿园种了一棵向日葵 " + System.nanoTime();
		((EditText) compose.findViewById(R.id.new_grow_up_content_edit)).setText(text);
		compose.findViewById(R.id.title_rightTextView1).performClick();
		// Hands the compose screen's result to the list, which then reloads; the new record must
		// become row 0 and carry the parent's name and the one photo.
		TaskTest.returnResult(compose, list);
		Backend.waitFor(() -> texts(cell(rows(list), 0)).contains(text));
		View row = cell(rows(list), 0);
		assertTrue(texts(row), texts(row).contains(text) && texts(row).contains("张爸爸"));
		assertEquals(1, ((GridView) row.findViewById(R.id.share_content_image_grid)).getAdapter().getCount());

		// The same record must also head the teacher's list for this child.
		assertTrue(texts(cell(rows(childRecords("张小红")), 0)).contains(text));
	}

	@Test
	public void photoWallShowsTheClassWithPhotoAndName() {
		ListAdapter cells = photoWall().getAdapter();
		assertEquals(2, cells.getCount());
		View cell = cell(cells, find(cells, "张小红"));
		// The cell's only text is the name, which texts ends with a newline.
		assertEquals("张小红\n", texts(cell));
		ImageView photo = cell.findViewById(R.id.photo_wall_cell_student_header_imageview);
		assertEquals(R.drawable.default_avatar, shadowOf(photo.getDrawable()).getCreatedFromResId());
		assertEquals(cell.getContext().getColor(R.color.student_cell_color1), ((ColorDrawable) cell.getBackground()).getColor());
	}

	@Test
	public void aChildsRecordsRefreshAndLoadMore() {
		Activity list = childRecords("李小明");
		assertTrue(list instanceof TeacherGrowUpDetailActivity);
		assertEquals(10, rows(list).getCount());
		loadMore(list);
		App.pullDown(listView(list));
		// Pull-down refreshes to a first page alone, so the count falls from the loaded pages back
		// to 10.
		Backend.waitFor(() -> rows(list).getCount() == 10);
		assertEquals(10, rows(list).getCount());
		TaskTest.back(list);
	}

	@Test
	public void eachRecordKindHasItsOwnRow() {
		// Adds a check for user 3002 straight into the stub store, under the store's monitor as
		// the other tests do. Its current creation time makes it the newest, so it is on the first
		// page read below.
		Store store = Backend.start().store;
		JsonObject check = new JsonObject();
		check.addProperty("userId", 3002);
		check.addProperty("date", "2026-12-01");
		check.addProperty("state", 0);
		check.addProperty("checkSummary", "咳嗽");
		check.addProperty("teacherId", 1001);
		check.addProperty("creationTime", System.currentTimeMillis());
		synchronized (store) {
			store.morningChecks.add(check);
		}
		ListAdapter rows = rows(parentRecords("parent2", "parent234"));
		View checkRow = cell(rows, find(rows, "异常：咳嗽"));
		assertTrue(texts(checkRow).contains("王老师"));
		View leave = cell(rows, find(rows, "发烧，在家休息"));
		assertTrue(texts(leave), texts(leave).contains("一天\n病假\n"));
		View notice = cell(rows, find(rows, "小红今天自己叠好了被子"));
		assertTrue(texts(notice).contains("成长记录"));
		// Each record row has one section per kind. The loop checks every pair, expecting VISIBLE
		// only where kind k matches section p and GONE elsewhere; for example, the check row shows
		// its check section and hides the leave and notice sections.
		int[] parts = { R.id.growth_record_all_record_row_check_row, R.id.growth_record_all_record_row_leave_row,
				R.id.growth_record_all_record_row_notice_row };
		View[] kinds = { checkRow, leave, notice };
		for (int k = 0; k < kinds.length; k++) {
			for (int p = 0; p < parts.length; p++) {
				assertEquals(k == p ? View.VISIBLE : View.GONE, kinds[k].findViewById(parts[p]).getVisibility());
			}
		}
	}
}
