/*
 * Robolectric tests of the kindergarten task screens for teacher and parent accounts: paging and
 * refreshing the list, publishing a task with a photo, the teacher's split of the class into
 * finished and unfinished children, and a parent's reply with pictures. Helpers reach a loaded
 * list through StartTest.tile, unwrap the list's header adapter so that only task rows count, and
 * find rows by the text they render. Other helpers do by hand what Robolectric leaves undone: they
 * tap popup buttons, pass a finished screen's result back to its caller, and draw frames so that
 * scrolling stops. Pictures answers the gallery's image query with one file the test writes.
 */
package com.example.wisekindergarten.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.wisekindergarten.App;
import com.example.wisekindergarten.Backend;
import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.image.ImageFordersActivity;
import com.example.wisekindergarten.activity.task.ParentTaskCompleteDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

	/** The host's MediaStore: one picture the test made. */
	public static class Pictures extends ContentProvider {
		/**
		 * This is set by the test before the provider is registered, and every query reports it.
		 */
		static String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor has only the DATA column, and projection, selection and order are
			// ignored, so every query returns the same single row.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		/**
		 * Only query matters here; the other members return fixed defaults.
		 */
		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return "image/jpeg"; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Before
	public void startBackend() {
		Backend.start();
		// Storage is reported as mounted so that the picture screens find external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** From the app's start to the task list behind the home's tile, loaded. */
	private static Activity taskList(String name, String password, int tile) {
		Activity list = StartTest.tile(name, password, tile);
		// The list loads later, so the helper waits for at least one row.
		Backend.waitFor(() -> rows(list).getCount() > 0);
		return list;
	}

	private static ListView listView(Activity list) {
		View view = list.findViewById(R.id.xlv_tasks);
		// The teacher and parent lists use different view ids, so the helper tries xlv_tasks first
		// and then falls back to R.id.list.
		return (ListView) (view != null ? view : list.findViewById(R.id.list));
	}

	private static ListAdapter rows(Activity list) {
		// The list's adapter is a HeaderViewListAdapter around the task adapter, and unwrapping it
		// keeps the refresh header and the footer out of row counts and positions.
		return ((HeaderViewListAdapter) listView(list).getAdapter()).getWrappedAdapter();
	}

	/** A list row or grid cell as the adapter shows it. */
	static View cell(ListAdapter cells, int i) {
		// Passing null as convertView builds a fresh view on each call, so views from earlier
		// calls never leak into the result.
		return cells.getView(i, null, new ListView(RuntimeEnvironment.getApplication()));
	}

	/** The texts a view and its children show, one per line. */
	static String texts(View view) {
		// Each TextView adds its text and a newline, groups are walked recursively in child order,
		// and any other view adds nothing; a row with a title and "1/2" gives "title\n1/2\n".
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder out = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			out.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return out.toString();
	}

	static int find(ListAdapter cells, String text) {
		for (int i = 0; i < cells.getCount(); i++) {
			// The match is on a substring, so the first row whose text contains the given text
			// wins.
			if (texts(cell(cells, i)).contains(text)) {
				return i;
			}
		}
		// Failing with an AssertionError makes a missing row fail the test, not return -1.
		throw new AssertionError(text + " not listed");
	}

	/** Taps the row that shows the text and returns the screen it opens. */
	private static Activity open(Activity list, String text) {
		ListView view = listView(list);
		// Click positions count the header views and adapter rows do not, so row 0 with one header
		// is clicked at position 1.
		view.performItemClick(null, find(rows(list), text) + view.getHeaderViewsCount(), 0);
		return App.follow(list);
	}

	private static boolean done(Activity list, int row) {
		ImageView status = cell(rows(list), row).findViewById(R.id.task_status);
		// A row counts as done when its status drawable was made from R.drawable.completely.
		return shadowOf(status.getDrawable()).getCreatedFromResId() == R.drawable.completely;
	}

	/** Opens the screen's picture popup and taps one of its buttons. */
	static void popup(Activity screen, int opener, int button) {
		screen.findViewById(opener).performClick();
		// The popup is the one the opener's click just showed, taken as the application's latest
		// popup window.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
	}

	/** The screen finished; its caller gets the result, as on a device. */
	static void returnResult(Activity from, Activity caller) {
		// The screen finishes later, so the helper waits before it reads the result code and
		// intent.
		Backend.waitFor(from::isFinishing);
		// The result is handed to the caller together with the intent that started the screen,
		// which is the delivery Robolectric does not do on its own.
		shadowOf(caller).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	static String picture(File file) throws IOException {
		// The parent folders are created first so that writing into a new folder such as album/
		// works.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Writes an 8 by 8 JPEG at quality 90, which is enough for the image decoders to read.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file.getPath();
	}

	/** The title bar's back arrow closes the screen. */
	static void back(Activity screen) {
		screen.findViewById(R.id.title_leftImageView).performClick();
		// The assertion fails if the back arrow did not finish the screen.
		assertTrue(screen.isFinishing());
	}

	/** Lets the screen draw a few frames, so that running scrolls come to rest. */
	static void settle(View view) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
		// Twelve rounds of drawing and 50 ms of main-looper time, 600 ms in all, give running
		// scrolls time to stop.
		for (int i = 0; i < 12; i++) {
			view.getRootView().draw(canvas);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	@Test
	public void teacherListPagesNewestFirstWithDoneCounts() {
		Activity list = taskList("teacher", "teacher123", R.id.iv_teacher_task);
		// The first page holds 10 tasks.
		assertEquals(10, rows(list).getCount());
		ListView view = listView(list);
		// The adapter's last item is the footer, and clicking it loads the next page.
		view.getAdapter().getView(view.getAdapter().getCount() - 1, null, view).performClick();
		Backend.waitFor(() -> rows(list).getCount() > 10);
		// The time texts are compared as strings, and each row must not be later than the row
		// before it.
		String newer = "9";
		for (int i = 0; i < rows(list).getCount(); i++) {
			String time = ((TextView) cell(rows(list), i).findViewById(R.id.creation_time)).getText().toString();
			assertTrue(newer + " before " + time, time.compareTo(newer) <= 0);
			newer = time;
		}
		String oldest = texts(cell(rows(list), rows(list).getCount() - 1));
		// The oldest task shows both of the class's two children as done.
		assertTrue(oldest, oldest.contains("和孩子一起读一本绘本") && oldest.contains("2/2"));
		assertTrue(texts(cell(rows(list), find(rows(list), "陪孩子做十分钟亲子操"))).contains("1/2"));
		assertTrue(texts(cell(rows(list), find(rows(list), "教孩子唱一首新儿歌"))).contains("0/2"));

		// Pulling down reloads the list, so the count drops back to the first page's 10 rows.
		App.pullDown(view);
		Backend.waitFor(() -> rows(list).getCount() == 10);
		settle(view);
		// After settling, the refresh header's first child must have zero height.
		assertEquals("the refresh header closes", 0, ((ViewGroup) view.getChildAt(0)).getChildAt(0).getHeight());
		back(list);
	}

	@Test
	public void publishedTaskHeadsBothListsWithNoneDone() throws IOException {
		Activity list = taskList("teacher", "teacher123", R.id.iv_teacher_task);
		Activity compose = App.open(list, R.id.title_rightTextView2);
		compose.findViewById(R.id.title_rightTextView1).performClick();
		// Sending with an empty text is rejected with this toast.
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		popup(compose, R.id.btn_add_image, R.id.button_photo_wall_pick);
		// Choosing to pick from the album opens the folder picker.
		assertTrue(App.follow(compose) instanceof ImageFordersActivity);
		popup(compose, R.id.btn_add_image, R.id.button_photo_wall_camera);
		Intent camera = shadowOf(compose).getNextStartedActivity();
		// The camera intent names an output Uri, and the test writes a real JPEG at that path.
		picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// RESULT_OK comes with null data, because with EXTRA_OUTPUT the picture is in the file and
		// not in the intent.
		shadowOf(compose).receiveResult(camera, Activity.RESULT_OK, null);
		compose = App.recreate(compose); // a rotation keeps the picked photo
		// nanoTime makes the task text unique, so leftovers from earlier runs on the same backend
		// cannot match it.
		String text = "和孩子一起看月亮 " + System.nanoTime();
		((EditText) compose.findViewById(R.id.edit_new_task_content)).setText(text);
		compose.findViewById(R.id.title_rightTextView1).performClick();
		// Passing the result back lets the list reload and show the new task.
		returnResult(compose, list);
		// The new task must come first, because the list shows the newest task on top.
		Backend.waitFor(() -> texts(cell(rows(list), 0)).contains(text));
		View row = cell(rows(list), 0);
		// A new task shows "0/2", meaning none of the class's two children are done yet.
		assertTrue(texts(row), texts(row).contains(text) && texts(row).contains("0/2"));
		// The photo taken with the camera is the task's single picture.
		assertEquals(1, ((GridView) row.findViewById(R.id.hood_task_imgGridFile)).getAdapter().getCount());

		Activity parentList = taskList("parent1", "parent123", R.id.parent_home_task);
		assertTrue(texts(cell(rows(parentList), 0)).contains(text));
		// A parent sees the new task at the top, not marked done.
		assertFalse(done(parentList, 0));
	}

	@Test
	public void teacherDetailSplitsTheClassAndOpensAFinishedChildsReply() {
		Activity detail = open(taskList("teacher", "teacher123", R.id.iv_teacher_task), "陪孩子做十分钟亲子操");
		GridView finished = detail.findViewById(R.id.gv_finished_task);
		// The class grids fill in later, so the test waits until the finished grid has a child.
		Backend.waitFor(() -> finished.getChildCount() > 0);
		// The expected strings end in a newline because texts adds one per TextView; each grid
		// holds one child.
		assertEquals("张小红\n", texts(detail.findViewById(R.id.gv_unfinished_task)));
		assertEquals("李小明\n", texts(finished));
		assertTrue(App.texts(detail).contains("1/2"));
		// Tapping a finished child's name opens that child's reply.
		finished.getChildAt(0).findViewById(R.id.task_member_name_text).performClick();
		Activity reply = App.follow(detail);
		Backend.waitFor(() -> App.texts(reply).contains("已经完成了，孩子很喜欢"));
		assertTrue(App.texts(reply).contains("已经完成了，孩子很喜欢"));
		back(reply);
		back(detail);
	}

	@Test
	public void parentListMarksDoneTasksAndOpensTheReply() {
		Activity list = taskList("parent1", "parent123", R.id.parent_home_task);
		// For parent1 this task is marked done and the next one is not.
		assertTrue(done(list, find(rows(list), "陪孩子做十分钟亲子操")));
		assertFalse(done(list, find(rows(list), "和孩子一起准备第二天的书包")));
		Activity reply = open(list, "陪孩子做十分钟亲子操");
		assertTrue(reply instanceof ParentTaskCompleteDetailActivity);
		Backend.waitFor(() -> App.texts(reply).contains("已经完成了，孩子很喜欢"));
		assertTrue(App.texts(reply).contains("已经完成了，孩子很喜欢"));
		back(list);
	}

	@Test
	public void parentRepliesWithPicturesAndTheTaskCountsDone() throws IOException {
		// The album file is written, and its path set, before the provider is registered, so the
		// first query already returns it.
		Pictures.path = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album/1.jpg"));
		// Registering under MediaStore.AUTHORITY makes the gallery's image queries reach Pictures.
		Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
		// The DCIM folder is created before the reply screen runs.
		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
		Activity list = taskList("parent2", "parent234", R.id.parent_home_task);
		int row = 0;
		// The test picks the first task that parent2 has not yet done.
		while (done(list, row)) {
			row++;
		}
		// The task's text is read from the row, so the row can be found again after the list
		// reloads.
		String task = ((TextView) cell(rows(list), row).findViewById(R.id.bulletin_content)).getText().toString();
		Activity detail = open(list, task);

		// The gallery path: open the folder picker, take the first folder, select its first image,
		// then confirm.
		popup(detail, R.id.ic_add_image, R.id.bt_popview_gallery);
		Activity picker = App.follow(detail);
		GridView folders = picker.findViewById(R.id.grid_view);
		Backend.waitFor(() -> folders.getAdapter() != null);
		folders.performItemClick(null, 0, 0);
		cell(((GridView) picker.findViewById(R.id.images_gv)).getAdapter(), 0).findViewById(R.id.iv_image).performClick();
		picker.findViewById(R.id.title_rightTextView1).performClick();
		popup(detail, R.id.ic_add_image, R.id.bt_popview_catch);
		// The capture result carries its bitmap in the "data" extra, the way a camera returns a
		// thumbnail when no output file is named.
		shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		// Resuming the screen makes it show the pictures it has received.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(detail);
		detail = App.recreate(detail); // a rotation keeps the picked photos
		GridView picked = detail.findViewById(R.id.gv_images);
		// Two pictures are picked in all, one from the album and one from the camera.
		assertEquals(2, picked.getAdapter().getCount());
		// Tapping the second picture opens a preview that shows "2/2".
		picked.performItemClick(null, 1, 1);
		assertTrue(App.texts(App.follow(detail)).contains("2/2"));

		detail.findViewById(R.id.title_rightTextView1).performClick();
		// A reply with pictures but no text is still rejected.
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) detail.findViewById(R.id.et_reply)).setText("我们一起完成了");
		detail.findViewById(R.id.title_rightTextView1).performClick();
		returnResult(detail, list);
		// The list reloads later, so the test waits until the replied task shows as done.
		Backend.waitFor(() -> done(list, find(rows(list), task)));
		GridView replyPictures = open(list, task).findViewById(R.id.grid_parent_task_reply_images);
		Backend.waitFor(() -> replyPictures.getAdapter() != null);
		// The reply keeps both pictures.
		assertEquals(2, replyPictures.getAdapter().getCount());

		Activity teacherDetail = open(taskList("teacher", "teacher123", R.id.iv_teacher_task), task);
		// On the teacher's side the parent's child moves from unfinished to finished.
		Backend.waitFor(() -> texts(teacherDetail.findViewById(R.id.gv_finished_task)).contains("张小红"));
		assertFalse(texts(teacherDetail.findViewById(R.id.gv_unfinished_task)).contains("张小红"));
	}
}
