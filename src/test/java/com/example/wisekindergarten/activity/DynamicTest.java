/*
 * Runs the class dynamics feeds under Robolectric against the backend, for both a teacher account
 * and parent accounts: paging, publishing with a camera photo, praise, collect, replies with face
 * codes, delete, and the detail screen. The tall screen configured on the class lets a whole page
 * of rows be laid out as list children, so find() can read rows by their shown text without
 * scrolling. texts() flattens a view's visible TextViews into lines, and the row lookups match
 * whole lines of that output. Child screens' results are passed back by hand through result().
 * Several tests reopen a feed under another account to check what the backend stored, not just
 * what the first screen shows.
 */
package com.example.wisekindergarten.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.wisekindergarten.App;
import com.example.wisekindergarten.Backend;
import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.dynamic.NewDynamicActivity;
import com.example.wisekindergarten.activity.dynamic.TeacherClassDynamicActivity;
import com.example.wisekindergarten.activity.image.ImageBrowseActivity;
import com.example.wisekindergarten.activity.image.ImageFordersActivity;
import com.example.wisekindergarten.activity.message.FaceConversionUtil;
import com.example.wisekindergarten.activity.message.FaceRelativeLayout;
import com.example.wisekindergarten.adapter.dynamic.ClassDynamicAdapter2;
import com.example.wisekindergarten.model.ClassDynamicData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;

/** Class dynamics: the teacher and parent feeds, publish, praise, collect, reply with faces, delete, detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class DynamicTest {

	@Before
	public void startBackend() {
		// Every feed helper logs in first, so the backend must be running before each test.
		Backend.start();
	}

	/** Logs in and opens the class dynamics tile; the feed holds its first page. */
	private static Activity feed(String name, String password, int tile) {
		Activity feed = StartTest.tile(name, password, tile);
		// The feed is ready once at least one page of ten posts has arrived.
		Backend.waitFor(() -> posts(feed) >= 10);
		return feed;
	}

	private static Activity teacherFeed() {
		return feed("teacher", "teacher123", R.id.iv_dynamic);
	}

	private static ListView list(Activity feed) {
		// The teacher screen has its own list id. Any other screen is read through the parent
		// feed's list id.
		View teacher = feed.findViewById(R.id.teacher_class_dynamic_list);
		return (ListView) (teacher != null ? teacher : feed.findViewById(R.id.class_dynamic_listview));
	}

	private static int posts(Activity feed) {
		ListView list = list(feed);
		// Header and footer views are removed from the adapter count. For example, 12 entries with
		// one header and one footer give 10 posts.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The shown texts of a view, one per line. */
	private static String texts(View view) {
		// Hidden views add nothing, so GONE labels do not show up in the flattened text. Each
		// non-empty TextView adds one line, depth first.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		String out = view instanceof TextView && ((TextView) view).length() > 0 ? ((TextView) view).getText() + "\n" : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			out += texts(((ViewGroup) view).getChildAt(i));
		}
		return out;
	}

	/** The shown row of the post with this text, or null. */
	private static View find(Activity feed, String content) {
		ListView list = list(feed);
		for (int i = 0; i < list.getChildCount(); i++) {
			// Wrapping the text in newlines matches only whole lines. A post text therefore does
			// not match a reply line such as "name: text" that merely contains it.
			if (("\n" + texts(list.getChildAt(i))).contains("\n" + content + "\n")) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	private static View row(Activity feed, String content) {
		// The row is awaited because rows appear after asynchronous loads. The assertion message
		// names the missing text if the lookup fails.
		Backend.waitFor(() -> find(feed, content) != null);
		View row = find(feed, content);
		assertTrue(content, row != null);
		return row;
	}

	/** The "more" footer of a feed, which loads the next page. */
	private static View footer(ListView list) {
		// The last adapter position is the footer, built fresh with no recycled view.
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	/** Hands a finished screen's result to the feed that started it, as the system does. */
	private static void result(Activity feed, Activity screen) {
		// The feed's onActivityResult receives the finished screen's result code and data, as it
		// would from the system.
		shadowOf(feed).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** Opens the reply bar of a shown post, types and sends. */
	private static void reply(Activity screen, View comment, int edit, int send, String text) {
		comment.performClick();
		// The edit's grandparent is the input bar, which has to be visible before typing.
		assertEquals(View.VISIBLE, ((View) screen.findViewById(edit).getParent().getParent()).getVisibility());
		((EditText) screen.findViewById(edit)).setText(text);
		screen.findViewById(send).performClick();
	}

	/**
	 * The seeded post texts in the order the feed shows them. The last one falls on the second
	 * page.
	 */
	private static final String[] SEEDED = {"美术课作品展示，请家长来园时参观。", "今天的早餐是牛奶和鸡蛋，大家都吃光了。",
			"秋游通知：下周三去植物园，请准备好水壶。", "本周的儿歌是《小星星》，请家长在家陪孩子一起唱。", "今天开学第一天，小朋友们都很勇敢！"};
	/**
	 * A seeded post that ends with a face code and carries two pictures.
	 */
	private static final String CRAFT = "今天的手工课做了小灯笼[微笑]";

	@Test
	public void teacherFeedPagesNewestFirst() {
		Activity feed = teacherFeed();
		ListView list = list(feed);
		assertEquals(10, posts(feed));
		String post = texts(row(feed, SEEDED[0]));
		// A post's row lines start with author and time and end with the buttons, the praiser
		// names and one reply.
		assertTrue(post, post.startsWith("王老师\n2026-11-30 10:45\n") && post.endsWith("点赞\n评论\n李妈妈,张爸爸\n李妈妈: 一定去看\n"));
		assertEquals(2, ((GridView) row(feed, CRAFT).findViewById(R.id.share_content_image_grid)).getAdapter().getCount());
		assertNull(find(feed, SEEDED[4]));

		// The footer loads the second page, where the fifth seeded text appears.
		footer(list).performClick();
		row(feed, SEEDED[4]);
		String shown = texts(list);
		// Each seeded text sits below the one before it, which proves the newest-first order.
		for (int i = 1; i < SEEDED.length; i++) {
			assertTrue(SEEDED[i], shown.indexOf(SEEDED[i - 1]) < shown.indexOf(SEEDED[i]));
		}
		int all = posts(feed);
		View more = footer(list);
		more.performClick();
		// At the end of the data, another footer click only restores the footer text and adds no
		// posts.
		Backend.waitFor(() -> !texts(more).isEmpty());
		assertEquals(all, posts(feed));

		// A refresh drops back to the first page of ten posts.
		App.pullDown(list);
		Backend.waitFor(() -> posts(feed) == 10);
		assertNull(find(feed, SEEDED[4]));
	}

	@Test
	public void publishWithACameraPhotoHeadsBothFeeds() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity feed = teacherFeed();
		feed.findViewById(R.id.title_rightTextView2).performClick();
		Intent started = shadowOf(feed).getNextStartedActivity();
		// The publish screen is built from the intent the feed started, so the test controls its
		// pause, resume and recreation.
		ActivityController<NewDynamicActivity> controller = Robolectric.buildActivity(NewDynamicActivity.class, started).setup();
		NewDynamicActivity publish = controller.get();
		// The nano time makes the text unique, so the lookups cannot match an earlier post.
		String text = "新动态 " + System.nanoTime();
		((EditText) publish.findViewById(R.id.content_et)).setText(text);

		publish.findViewById(R.id.dynamic_image_button).performClick();
		popupButton(R.id.album_button).performClick();
		assertEquals(ImageFordersActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
		publish.findViewById(R.id.dynamic_image_button).performClick();
		popupButton(R.id.camera_button).performClick();
		Intent camera = shadowOf(publish).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// "output" is the MediaStore.EXTRA_OUTPUT key. The small JPEG is written to the path the
		// screen asked the camera for.
		try (FileOutputStream photo = new FileOutputStream(((Uri) camera.getParcelableExtra("output")).getPath())) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
		}
		// Pausing before the result and resuming after it follows the order the system uses when
		// returning from the camera.
		controller.pause();
		shadowOf(publish).receiveResult(camera, Activity.RESULT_OK, null);
		controller.resume();
		// Recreating checks that the picked photo survives a configuration change and still fills
		// one grid cell.
		publish = controller.recreate().get(); // a rotation keeps the picked photo
		assertEquals(1, ((GridView) publish.findViewById(R.id.image_grid)).getAdapter().getCount());

		publish.findViewById(R.id.title_rightTextView1).performClick();
		Backend.waitFor(publish::isFinishing);
		result(feed, publish);
		ListView list = list(feed);
		// Child 0 is the list's header, so child 1 is the first post, which is where the new post
		// must appear.
		Backend.waitFor(() -> texts(list.getChildAt(1)).contains(text));
		assertEquals(1, ((GridView) row(feed, text).findViewById(R.id.share_content_image_grid)).getAdapter().getCount());

		// The parent feed loads from the backend, so the new post heads it too.
		Activity parentFeed = feed("parent2", "parent234", R.id.parent_home_dynamic);
		assertTrue(texts(list(parentFeed).getChildAt(1)).contains(text));
	}

	private static View popupButton(int id) {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	@Test
	public void praiseAndReplyFromTheTeacherFeed() {
		Activity feed = teacherFeed();
		String book = "绘本阅读：《好饿的毛毛虫》。";
		View praise = row(feed, book).findViewById(R.id.share_praise_button);
		// The praise appends the teacher after the existing praiser.
		praise.performClick();
		Backend.waitFor(() -> texts(row(feed, book)).contains("\n李妈妈,王老师\n"));
		assertTrue(praise.isSelected());
		// The toast shadow is cleared so the checked toast comes from the second click.
		ShadowToast.reset();
		praise.performClick();
		assertEquals("已点赞", ShadowToast.getTextOfLatestToast());

		reply(feed, row(feed, book).findViewById(R.id.share_comment_button), R.id.input_content, R.id.send, "老师的回复");
		Backend.waitFor(() -> texts(row(feed, book)).contains("\n王老师: 老师的回复\n"));
		// After sending, the input bar is hidden again.
		assertEquals(View.GONE, feed.findViewById(R.id.input_layout).getVisibility());
	}

	@Test
	public void facesGoIntoTheReplyAndShowAsImages() {
		Activity feed = teacherFeed();
		String breakfast = "今天的早餐是牛奶和鸡蛋，大家都吃光了。";
		row(feed, breakfast).findViewById(R.id.share_comment_button).performClick();
		FaceRelativeLayout bar = feed.findViewById(R.id.chat_face_container);
		EditText edit = feed.findViewById(R.id.input_content);
		View faceButton = null;
		ViewPager pages = null;
		// The bar's ImageView child is the face button and its ViewPager child holds the face
		// pages. The last of each is kept.
		for (int i = 0; i < bar.getChildCount(); i++) {
			View child = bar.getChildAt(i);
			faceButton = child instanceof ImageView ? child : faceButton;
			pages = child instanceof ViewPager ? (ViewPager) child : pages;
		}
		faceButton.performClick();
		// The main looper is idled so the posted face-panel toggle runs before its state is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(bar.getIsShowFace());
		GridView faces = (GridView) pages.getChildAt(0);
		// The first face inserts its code, and the code's 4 characters are covered by one
		// ImageSpan.
		faces.performItemClick(null, 0, 0);
		assertEquals("[微笑]", edit.getText().toString());
		assertEquals(1, edit.getText().getSpans(0, 4, ImageSpan.class).length);

		// The first back press only closes the face panel and does not finish the screen.
		feed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		feed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(bar.getIsShowFace());
		assertFalse(feed.isFinishing());

		// The sent reply shows the code as text, with one ImageSpan covering exactly that code.
		feed.findViewById(R.id.send).performClick();
		Backend.waitFor(() -> texts(row(feed, breakfast)).contains("\n王老师: [微笑]\n"));
		ListView replies = row(feed, breakfast).findViewById(R.id.share_comment_list);
		Spanned reply = (Spanned) ((TextView) replies.getChildAt(0).findViewById(R.id.comment_content_view)).getText();
		ImageSpan[] images = reply.getSpans(0, reply.length(), ImageSpan.class);
		assertEquals(1, images.length);
		assertEquals("[微笑]", reply.subSequence(reply.getSpanStart(images[0]), reply.getSpanEnd(images[0])).toString());
	}

	@Test
	public void deleteOwnPostAfterConfirm() {
		Activity feed = teacherFeed();
		String sports = "体育课上大家学会了拍皮球。";
		// The delete mark is visible on this post, and onlyOwnPostsCarryTheDeleteMark expects it
		// only on own posts.
		View mark = row(feed, sports).findViewById(R.id.class_dynamic_row_delete_icon);
		assertEquals(View.VISIBLE, mark.getVisibility());
		mark.performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		// Cancel only closes the dialog. The next click opens a new one, which is fetched again.
		ask.findViewById(R.id.dialog_confirm_cancel_button).performClick();
		assertFalse(ask.isShowing());
		mark.performClick();
		// Confirming removes the row, shows a success toast and leaves 9 posts.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ok_button).performClick();
		Backend.waitFor(() -> find(feed, sports) == null);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(9, posts(feed));

		// A refresh refills ten posts from the backend, and the deleted post stays gone.
		App.pullDown(list(feed));
		Backend.waitFor(() -> posts(feed) == 10);
		assertNull(find(feed, sports));
	}

	@Test
	public void teacherDetailShowsPicturesAndTakesPraiseAndReplies() {
		Activity feed = teacherFeed();
		row(feed, CRAFT).findViewById(R.id.class_dynamic_row_area).performClick();
		Activity detail = App.follow(feed);
		assertTrue(App.texts(detail), App.texts(detail).contains("王老师\n2026-12-01 16:00\n" + CRAFT + "\n"));
		GridView pictures = detail.findViewById(R.id.dynamic_picture_grid);
		assertEquals(2, pictures.getChildCount());
		// Clicking the second picture starts the image browser with both picture paths and start
		// index 1.
		pictures.getChildAt(1).findViewById(R.id.image).performClick();
		Intent browse = shadowOf(detail).getNextStartedActivity();
		assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
		assertEquals(2, browse.getStringArrayListExtra("extra_images").size());
		assertEquals(1, browse.getIntExtra("extra_index", 0));

		detail.findViewById(R.id.dynamic_praise_button).performClick();
		Backend.waitFor(() -> App.texts(detail).contains("\n张爸爸,王老师\n"));
		reply(detail, detail.findViewById(R.id.dynamic_comment_button), R.id.message_edit, R.id.message_send, "详情里的回复");
		Backend.waitFor(() -> App.texts(detail).contains("\n王老师: 详情里的回复\n"));

		// After back, the feed row is expected to show the detail's praise and reply once the
		// result is delivered.
		detail.onBackPressed();
		result(feed, detail);
		Backend.waitFor(() -> texts(row(feed, CRAFT)).contains("\n张爸爸,王老师\n王老师: 详情里的回复\n"));
	}

	@Test
	public void parentFeedPraiseCollectAndReply() {
		Activity feed = feed("parent1", "parent123", R.id.parent_home_dynamic);
		String toys = "小朋友们自己整理了玩具，真棒！";
		// In the parent feed, the count labels act as the praise, collect and reply buttons.
		row(feed, toys).findViewById(R.id.praise_count_text_view).performClick();
		Backend.waitFor(() -> texts(row(feed, toys)).contains("\n张爸爸,李妈妈\n"));
		row(feed, toys).findViewById(R.id.collection_count_text_view).performClick();
		Backend.waitFor(() -> row(feed, toys).findViewById(R.id.collection_count_text_view).isSelected());
		// A second collect click only shows a toast.
		row(feed, toys).findViewById(R.id.collection_count_text_view).performClick();
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());

		reply(feed, row(feed, toys).findViewById(R.id.reply_count_text_view), R.id.reply_et, R.id.send_button, "家长的回复");
		Backend.waitFor(() -> texts(row(feed, toys)).contains("\n李妈妈: 家长的回复\n"));
	}

	/** A reply goes to the post whose reply bar is open, though another post was praised or collected since. */
	@Test
	public void replyGoesToTheOpenedPostAfterAnotherIsPraisedOrCollected() {
		String colours = "今天学习了认识颜色，红黄蓝绿都会说了。", nap = "午睡时间，大家都睡得很香。";
		Activity feed = teacherFeed();
		// The reply bar is opened on one post, and then a different post is praised before
		// sending.
		row(feed, colours).findViewById(R.id.share_comment_button).performClick();
		row(feed, nap).findViewById(R.id.share_praise_button).performClick();
		Backend.waitFor(() -> texts(row(feed, nap)).contains("\n王老师\n"));
		((EditText) feed.findViewById(R.id.input_content)).setText("颜色的回复");
		feed.findViewById(R.id.send).performClick();
		Backend.waitFor(() -> feed.findViewById(R.id.input_layout).getVisibility() == View.GONE);

		// The stored replies are checked through a fresh parent feed, which reads from the
		// backend.
		Activity parentFeed = feed("parent1", "parent123", R.id.parent_home_dynamic);
		assertTrue(texts(row(parentFeed, colours)).contains("\n王老师: 颜色的回复\n"));
		assertFalse(texts(row(parentFeed, nap)).contains("颜色的回复"));
		// The same race in the parent feed: reply on one post, collect another, then send.
		row(parentFeed, nap).findViewById(R.id.reply_count_text_view).performClick();
		row(parentFeed, colours).findViewById(R.id.collection_count_text_view).performClick();
		Backend.waitFor(() -> row(parentFeed, colours).findViewById(R.id.collection_count_text_view).isSelected());
		((EditText) parentFeed.findViewById(R.id.reply_et)).setText("午睡的回复");
		parentFeed.findViewById(R.id.send_button).performClick();
		Backend.waitFor(() -> parentFeed.findViewById(R.id.reply_layout).getVisibility() == View.GONE);

		// A new teacher feed confirms the parent's reply was stored on the post whose bar was
		// opened.
		Activity again = teacherFeed();
		assertTrue(texts(row(again, nap)).contains("\n李妈妈: 午睡的回复\n"));
		assertFalse(texts(row(again, colours)).contains("午睡的回复"));
	}

	/** The rule behind "the collect mark stays set": a praise after a collect keeps it, in the detail and back in the feed. */
	@Test
	public void parentDetailKeepsTheCollectMark() {
		Activity feed = feed("parent2", "parent234", R.id.parent_home_dynamic);
		String trip = "秋游通知：下周三去植物园，请准备好水壶。";
		row(feed, trip).findViewById(R.id.content_container1).performClick();
		Activity detail = App.follow(feed);
		View collect = detail.findViewById(R.id.dynamic_collection);
		// The collect mark is set before the praise, and both stay selected after the praise
		// answer arrives.
		collect.performClick();
		Backend.waitFor(collect::isSelected);
		detail.findViewById(R.id.dynamic_praise).performClick();
		Backend.waitFor(() -> App.texts(detail).contains("\n张爸爸\n"));
		assertTrue(collect.isSelected() && detail.findViewById(R.id.dynamic_praise).isSelected());

		// Back in the feed, the praiser's name and the collect mark both show on the row.
		detail.onBackPressed();
		result(feed, detail);
		Backend.waitFor(() -> texts(row(feed, trip)).contains("\n张爸爸\n"));
		assertTrue(row(feed, trip).findViewById(R.id.collection_count_text_view).isSelected());
	}

	@Test
	public void onlyOwnPostsCarryTheDeleteMark() {
		TeacherClassDynamicActivity feed = (TeacherClassDynamicActivity) teacherFeed();
		// The adapter is fed two owner ids and a null entry directly, with no backend data
		// involved.
		ArrayList<ClassDynamicData> posts = new ArrayList<ClassDynamicData>();
		for (int owner : new int[] {1001, 2001}) {
			ClassDynamicData post = new ClassDynamicData();
			post.setUserId(owner);
			posts.add(post);
		}
		posts.add(null);
		ClassDynamicAdapter2 adapter = new ClassDynamicAdapter2(feed, posts);
		int[] marks = new int[3];
		for (int i = 0; i < 3; i++) {
			// Each position is built with no recycled view. Only the first owner's row is expected
			// to show the mark, and the null entry renders without one.
			marks[i] = adapter.getView(i, null, list(feed)).findViewById(R.id.class_dynamic_row_delete_icon).getVisibility();
		}
		assertArrayEquals(new int[] {View.VISIBLE, View.GONE, View.GONE}, marks);
	}

	@Test
	public void faceCodesBecomeImagesKeepingTheTextLength() {
		String text = " 好[微笑]哦[没有]";
		// Converting keeps the text unchanged and adds one ImageSpan over "[微笑]" at 2 to 6. That
		// is the space at 0, the character at 1, and the 4-character code from 2 to 5. The second
		// bracketed code stays plain text.
		SpannableString shown = FaceConversionUtil.getInstace().getExpressionString(RuntimeEnvironment.getApplication(), text);
		assertEquals(text, shown.toString());
		ImageSpan[] images = shown.getSpans(0, shown.length(), ImageSpan.class);
		assertEquals(1, images.length);
		assertEquals(2, shown.getSpanStart(images[0]));
		assertEquals(6, shown.getSpanEnd(images[0]));
	}
}
