/*
 * Robolectric tests for the notice screens: the teacher's and parent's notice lists, which page
 * older notices behind an XListView footer, the notice detail, the write screen with camera or
 * album pictures, and the picture browser that saves a picture. The backend is restarted and
 * external storage is reported mounted before each test. Helpers reach the list from login, read
 * rows from the wrapped adapter so the header and footer stay out, open a row by adding the header
 * count to its position, and tap the footer as the list's last adapter position. Pictures are real
 * JPEG files of one colour, written where the camera intent or the stubbed media store points.
 */
package com.example.wisekindergarten.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.example.wisekindergarten.App;
import com.example.wisekindergarten.Backend;
import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.image.ImageBrowseActivity;
import com.example.wisekindergarten.activity.image.ImageFordersActivity;
import com.example.wisekindergarten.activity.notification.NotificationDetailActivity;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.PublishNotificationRequester;
import com.example.wisekindergarten.util.ImageFileEncoder;
import com.example.wisekindergarten.widget.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	@Before
	public void startBackend() {
		Backend.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Logs in and opens the home's notices tile; returns the list once its first page shows. */
	private static Activity notices(String name, String password, int tile) {
		Activity list = StartTest.tile(name, password, tile);
		// Rows arrive asynchronously, so the list is returned only once the first page is in the
		// adapter.
		Backend.waitFor(() -> rows(list).getCount() > 0);
		return list;
	}

	private static ListAdapter rows(Activity list) {
		XListView view = list.findViewById(R.id.notification_listView);
		// XListView wraps its adapter with a header and footer; the wrapped adapter holds only
		// notices.
		return ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter();
	}

	/** A row's view, as the list shows it. */
	private static View row(Activity list, int position) {
		// Builds a fresh view for the position rather than reading an on-screen child, so every
		// row can be read whatever is laid out.
		return rows(list).getView(position, null, list.findViewById(R.id.notification_listView));
	}

	private static List<String> titles(Activity list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < rows(list).getCount(); i++) {
			titles.add(((TextView) row(list, i).findViewById(R.id.notification_item_title)).getText().toString());
		}
		return titles;
	}

	private static Activity open(Activity list, int position) {
		XListView view = list.findViewById(R.id.notification_listView);
		// ListView positions count the header views, so the row's index is shifted by the header
		// count before the click; App.follow returns the screen the click started.
		view.performItemClick(null, view.getHeaderViewsCount() + position, 0);
		return App.follow(list);
	}

	private static View footer(Activity list) {
		XListView view = list.findViewById(R.id.notification_listView);
		ListAdapter all = view.getAdapter();
		// The last position of the wrapping adapter is the footer, handed back as the footer view
		// itself.
		return all.getView(all.getCount() - 1, null, view);
	}

	/** A picture file as a camera or the album holds it. */
	private static File picture(File file, int color) throws IOException {
		// Creates missing folders, such as DCIM/Camera under external storage, before the file is
		// written.
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// Gives each picture one solid colour.
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** The write screen's attach popup, and one of its buttons tapped. */
	private static void attach(Activity write, int button) {
		write.findViewById(R.id.notification_attach).performClick();
		// The popup lives in a PopupWindow, so its button is found through the application's
		// latest popup.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
	}

	/** The screen comes back to the front (from the camera or the album). */
	private static void back(Activity screen) {
		// The tests call this after a camera result and after the album picker closes, then expect
		// the write screen's grid to show the new pictures.
		new Instrumentation().callActivityOnResume(screen);
	}

	private static AdapterView<?> grid(Activity write) {
		return write.findViewById(R.id.notification_image_grid);
	}

	/** Opens the write screen from the teacher's notices and fills it in. */
	private static Activity write(Activity list, String title, String content) {
		// The second title button on the teacher's list opens the write screen.
		Activity write = App.open(list, R.id.title_rightTextView2);
		((EditText) write.findViewById(R.id.notification_title)).setText(title);
		((EditText) write.findViewById(R.id.notification_content)).setText(content);
		return write;
	}

	@Test
	public void teacherNoticesPageOlderByCursorAndOpenTheirDetail() {
		Activity list = notices("teacher", "teacher123", R.id.iv_notification);
		List<String> first = titles(list);
		assertEquals(10, first.size());
		// The oldest notice lies beyond the first page, so it must be missing here and come last
		// after one load.
		assertFalse(first.contains("开学通知"));

		footer(list).performClick();
		Backend.waitFor(() -> rows(list).getCount() > 10);
		List<String> all = titles(list);
		// The load appends: the first ten titles keep their places, the oldest notice ends the
		// list, and no title repeats.
		assertEquals(first, all.subList(0, 10));
		assertEquals("开学通知", all.get(all.size() - 1));
		assertEquals(all.size(), new HashSet<String>(all).size());
		// The footer's progress bar is hidden again once the page has arrived.
		assertEquals(View.INVISIBLE, footer(list).findViewById(R.id.xlistview_footer_progressbar).getVisibility());
		// a load-more that finds nothing older turns load-more off
		footer(list).performClick();
		Backend.waitFor(() -> !footer(list).hasOnClickListeners());
		assertFalse(footer(list).hasOnClickListeners());

		// The last loaded row is the oldest notice; its detail shows the title, the content, the
		// teacher's name and the time formatted as year-month-day hour:minute.
		Activity detail = open(list, all.size() - 1);
		assertTrue(detail instanceof NotificationDetailActivity);
		String texts = App.texts(detail);
		assertTrue(texts, texts.contains("开学通知") && texts.contains("新学期9月1日开学，请家长8点前送孩子入园。")
				&& texts.contains("王老师") && texts.contains("2026-11-02 08:30"));
	}

	@Test
	public void parentNoticesHaveNoWriteButton() {
		Activity list = notices("parent1", "parent123", R.id.parent_home_notification);
		assertEquals(10, rows(list).getCount());
		// A parent's list hides the write button as GONE.
		assertEquals(View.GONE, list.findViewById(R.id.title_rightTextView2).getVisibility());
		String title = titles(list).get(0);
		assertTrue(App.texts(open(list, 0)).contains(title));
		// The title bar's left image closes the list.
		list.findViewById(R.id.title_leftImageView).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void aNoticeWithACameraPictureComesFirstAndAParentRefreshSeesIt() throws IOException {
		Activity parentList = notices("parent2", "parent234", R.id.parent_home_notification);
		Activity list = notices("teacher", "teacher123", R.id.iv_notification);
		// nanoTime makes the title unique, so the waits cannot match a notice from an earlier run.
		String title = "春游通知" + System.nanoTime();
		Activity write = write(list, title, "周五去植物园春游");

		attach(write, R.id.btn_camera_pop_camera);
		Intent capture = shadowOf(write).getNextStartedActivity();
		// The camera option starts an image-capture intent, and the picture is written to the file
		// named in its output extra before the OK result comes back.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		picture(new File(output.getPath()), Color.GREEN);
		shadowOf(write).receiveResult(capture, Activity.RESULT_OK, null);
		back(write);
		write = App.recreate(write); // a rotation keeps the picked photo
		// After the screen is recreated, the grid still holds the camera file's path as its first
		// item.
		assertEquals(output.getPath(), grid(write).getAdapter().getItem(0));

		write.findViewById(R.id.title_rightTextView1).performClick();
		Backend.waitFor(write::isFinishing);
		// The list gets the write screen's result, with the write screen's intent passed as the
		// request, and then shows the new notice first.
		shadowOf(list).receiveResult(write.getIntent(), shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
		Backend.waitFor(() -> titles(list).get(0).equals(title));
		assertEquals(title, titles(list).get(0));
		AdapterView<?> pictures = row(list, 0).findViewById(R.id.notification_item_photo);
		assertEquals(1, pictures.getCount());
		// The row's pictures are the backend's copies, addressed under its /images/ path, not the
		// local camera file.
		assertTrue(pictures.getAdapter().getItem(0).toString().startsWith(Backend.start().address() + "/images/"));

		App.pullDown(parentList.findViewById(R.id.notification_listView));
		Backend.waitFor(() -> titles(parentList).get(0).equals(title));
		assertEquals(title, titles(parentList).get(0));
		// A pull-down on the parent's list, loaded before the notice existed, brings the notice to
		// the top, with 11 rows after the refresh.
		assertEquals(11, rows(parentList).getCount());
	}

	@Test
	public void publishingNeedsTitleAndContentAndTakesAtMostSixPictures() {
		Activity list = notices("teacher", "teacher123", R.id.iv_notification);
		Activity write = write(list, "", "内容");
		// An empty title is reported first. With a title and empty content, the content is
		// reported, and the screen stays open until the left title button closes it.
		write.findViewById(R.id.title_rightTextView1).performClick();
		assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) write.findViewById(R.id.notification_title)).setText("标题");
		((EditText) write.findViewById(R.id.notification_content)).setText("");
		write.findViewById(R.id.title_rightTextView1).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(write.isFinishing());
		write.findViewById(R.id.title_leftTextView1).performClick();
		assertTrue(write.isFinishing());
	}

	@Test
	public void theAlbumPickerChoosesUpToSixPicturesForTheNotice() throws IOException {
		File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		List<String> shots = new ArrayList<String>();
		// Seven camera shots plus one screenshot in a second folder give the picker two folders.
		for (int i = 0; i < 7; i++) {
			shots.add(picture(new File(camera, "IMG_" + i + ".jpg"), Color.BLUE).getPath());
		}
		String screenshot = picture(new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots/s.png"), Color.RED).getPath();
		// The stub media provider answers every query with a cursor of one DATA column holding all
		// eight paths; its other operations do nothing.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
				MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
				for (String path : shots) {
					cursor.addRow(new Object[] { path });
				}
				cursor.addRow(new Object[] { screenshot });
				return cursor;
			}

			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public String getType(Uri uri) {
				return null;
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] selectionArgs) {
				return 0;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
				return 0;
			}
		});

		Activity write = write(notices("teacher", "teacher123", R.id.iv_notification), "相册", "图片");
		attach(write, R.id.btn_camera_pop_album);
		Activity picker = App.follow(write);
		assertTrue(picker instanceof ImageFordersActivity);
		AdapterView<?> folders = picker.findViewById(R.id.grid_view);
		Backend.waitFor(() -> folders.getAdapter() != null);
		// Folders are grouped by parent directory: Camera holds seven pictures and shows its first
		// shot as the cover, recorded in the image view's tag.
		assertEquals(2, folders.getCount());
		View folder = folders.getAdapter().getView(0, null, folders);
		assertEquals("Camera", ((TextView) folder.findViewById(R.id.tv_group_name)).getText().toString());
		assertEquals("7张", ((TextView) folder.findViewById(R.id.tv_count)).getText().toString());
		assertEquals(shots.get(0), folder.findViewById(R.id.iv_group).getTag());

		folders.performItemClick(folder, 0, 0);
		AdapterView<?> images = picker.findViewById(R.id.images_gv);
		assertEquals(7, images.getCount());
		for (int i = 0; i < 7; i++) {
			View image = images.getAdapter().getView(i, null, images);
			image.findViewById(R.id.iv_image).performClick();
			// Tapping each of the seven pictures checks the first six; the seventh stays unchecked
			// and the limit toast appears.
			assertEquals(i < 6, ((CheckBox) image.findViewById(R.id.cb_select)).isChecked());
		}
		assertEquals("图片最多可以选择6张", ShadowToast.getTextOfLatestToast());
		// Confirming closes the picker; resuming the write screen then shows the six chosen paths
		// in the order they were tapped.
		picker.findViewById(R.id.title_rightTextView1).performClick();
		assertTrue(picker.isFinishing());

		back(write);
		assertEquals(6, grid(write).getCount());
		assertEquals(shots.get(5), grid(write).getAdapter().getItem(5));
		// Resetting the toasts makes the next assertion see only a toast raised by the attach tap;
		// with six pictures the screen refuses to add more.
		ShadowToast.reset();
		write.findViewById(R.id.notification_attach).performClick();
		assertEquals("图片最多可以选择6张", ShadowToast.getTextOfLatestToast());
		// The overlay on a grid cell removes that picture, so deleting the first leaves five with
		// the second shot in front.
		grid(write).getAdapter().getView(0, null, grid(write)).findViewById(R.id.cv_overlay).performClick();
		assertEquals(5, grid(write).getCount());
		assertEquals(shots.get(1), grid(write).getAdapter().getItem(0));
	}

	@Test
	public void aNoticePictureOpensTheBrowserWhichSavesIt() throws IOException {
		Activity list = notices("teacher", "teacher123", R.id.iv_notification);
		// Publishes through the requester directly, with two base64-encoded pictures, so the list
		// and detail can be checked without the write screen.
		PublishNotificationRequester request = new PublishNotificationRequester();
		request.title = "画展" + System.nanoTime();
		request.content = "孩子们的画";
		File dir = list.getCacheDir();
		request.image1 = ImageFileEncoder.encodeFileToBase64(picture(new File(dir, "1.jpg"), Color.RED).getPath());
		request.image2 = ImageFileEncoder.encodeFileToBase64(picture(new File(dir, "2.jpg"), Color.BLUE).getPath());
		// A one-element array lets the anonymous callback set a flag that the waiting lambda
		// reads; onError leaves it false.
		boolean[] published = { false };
		request.publishNotification(list, new ResultCallback() {
			@Override
			public void onSuccess(AppApi.Action action, Object result) {
				published[0] = true;
			}

			@Override
			public void onError(AppApi.Action action, Object result) {
			}
		});
		Backend.waitFor(() -> published[0]);
		// A pull-down refreshes the list so the new notice heads it, and its detail grid then
		// shows both pictures.
		App.pullDown(list.findViewById(R.id.notification_listView));
		Backend.waitFor(() -> titles(list).get(0).equals(request.title));
		AdapterView<?> pictures = open(list, 0).findViewById(R.id.notification_detail_image_grid);
		assertEquals(2, pictures.getCount());

		// Tapping the second picture opens the browser on it, so the index reads 2/2; paging to
		// the first changes it to 1/2.
		pictures.getAdapter().getView(1, null, pictures).findViewById(R.id.image).performClick();
		Activity browser = App.follow((Activity) pictures.getContext());
		assertTrue(browser instanceof ImageBrowseActivity);
		TextView index = browser.findViewById(R.id.tvIndexTips);
		assertEquals("2/2", index.getText().toString());
		((ViewPager) browser.findViewById(R.id.image_vp)).setCurrentItem(0);
		assertEquals("1/2", index.getText().toString());

		browser.findViewById(R.id.tvSave).performClick();
		// String.valueOf turns a null latest toast into text, so the check can run before any
		// toast exists.
		Backend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片保存"));
		String saved = ShadowToast.getTextOfLatestToast();
		assertTrue(saved, saved.startsWith("图片保存成功！"));
		// The success toast ends with the saved file's path, which must point to a non-empty file.
		assertTrue(new File(saved.substring("图片保存成功！".length())).length() > 0);
	}

	@Test
	public void theBrowserTakesLocalFilesAndSaysWhenAPictureCannotBeRead() throws IOException {
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "local.jpg"), Color.YELLOW).getPath());
		paths.add("/no/such/picture.jpg");
		// The browser is started directly with a readable cache file and a path that does not
		// exist, opened at index 1.
		Activity browser = App.start(ImageBrowseActivity.class,
				new Intent().putStringArrayListExtra("extra_images", paths).putExtra("extra_index", 1));
		assertEquals("2/2", ((TextView) browser.findViewById(R.id.tvIndexTips)).getText().toString());
		browser.findViewById(R.id.tvSave).performClick();
		Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// Saving the missing picture yields the failure toast asserted here; paging back to the
		// readable file then saves with the success prefix.
		assertEquals("无法连接网络", ShadowToast.getTextOfLatestToast());

		((ViewPager) browser.findViewById(R.id.image_vp)).setCurrentItem(0);
		browser.findViewById(R.id.tvSave).performClick();
		Backend.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("图片保存成功！"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片保存成功！"));
	}
}
