/*
 * Runs the community screens under Robolectric against a backend that is started before each test.
 * The tests log in and open the community tile, page through and switch subject tabs, praise,
 * collect and share rows, reply in the detail screen, walk the personal list's tabs, and publish a
 * post with a camera photo. The helpers read row texts from the list's wrapped adapter, and they
 * scroll a row into view before its buttons are clicked, so a test can act on rows that start off
 * screen. Every asynchronous answer is awaited with Backend.waitFor before any assertion. Results
 * from child screens are handed back by hand through the activity shadow.
 */
package com.example.wisekindergarten.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.wisekindergarten.App;
import com.example.wisekindergarten.Backend;
import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.community.CommunityActivity;
import com.example.wisekindergarten.activity.community.CommunityDetailActivity;
import com.example.wisekindergarten.activity.community.MyCommunityActivity;
import com.example.wisekindergarten.activity.community.NewCommunityActivity;
import com.example.wisekindergarten.activity.hottopic.HotTopicDetailActivity;
import com.example.wisekindergarten.activity.image.ImageFordersActivity;
import com.example.wisekindergarten.util.ImageStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

	/**
	 * Each test needs the backend running before the login in its first helper call can be
	 * answered.
	 */
	@Before
	public void startBackend() {
		Backend.start();
	}

	/**
	 * Two tests switch sharing to another platform. Resetting it after every test keeps that
	 * choice from leaking into later tests.
	 */
	@After
	public void shareToTheDefaultPlatform() {
		OnekeyShare.setSharePlatform(Wechat.NAME);
	}

	/** From the app's start: login, the home's community tile, the first subject's list. */
	private static Activity community(String name, String password, int tile) {
		Activity community = StartTest.tile(name, password, tile);
		// The list fills asynchronously, so the helper returns only once the first subject has at
		// least one row.
		Backend.waitFor(() -> rows(community).size() > 0);
		return community;
	}

	private static ListView list(Activity screen) {
		// The community screen and the personal list use different list ids. Any screen that is
		// not a CommunityActivity is read as the personal list.
		return screen.findViewById(screen instanceof CommunityActivity ? R.id.community_list : R.id.listview);
	}

	/** The discussion texts the list holds, in order. */
	private static List<String> rows(Activity screen) {
		// The list carries header and footer views, so its adapter is a HeaderViewListAdapter. The
		// wrapped adapter counts only discussions.
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list(screen).getAdapter();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++) {
			String row = adapter.getWrappedAdapter().getItem(i).toString();
			// Each item's toString is cut between "discussionContent=" and ",createdBy=". The +18
			// is the key's length, so "…discussionContent=abc,createdBy=…" yields "abc".
			out.add(row.substring(row.indexOf("discussionContent=") + 18, row.indexOf(",createdBy=")));
		}
		return out;
	}

	/** Scrolls the discussion's row into view and returns it. */
	private static View row(Activity screen, String text) {
		ListView list = list(screen);
		// List positions count the header views, so the data index is shifted by the header count.
		// For example, the third discussion with one header is position 3.
		list.setSelection(rows(screen).indexOf(text) + list.getHeaderViewsCount());
		// A one-element array lets the waiting lambda hand the found row out, because a lambda can
		// capture only effectively final locals.
		View[] found = new View[1];
		Backend.waitFor(() -> {
			// Only the children that are currently laid out are searched. Polling repeats until
			// the layout after setSelection brings the row in, and if several children match, the
			// last one wins.
			for (int i = 0; i < list.getChildCount(); i++) {
				View content = list.getChildAt(i).findViewById(R.id.itemCommunityContent);
				if (content != null && text.equals(((TextView) content).getText().toString())) {
					found[0] = list.getChildAt(i);
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	private static void loadMore(Activity screen) {
		ListView list = list(screen);
		// The last adapter position is the load-more footer. Building its view with no recycled
		// view and clicking it sends the next-page request.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
	}

	/** Leaves the screen with back and hands its result to the screen that started it. */
	private static void back(Activity from, Activity to) {
		// A screen that already finished itself, such as after publishing, is not pressed back
		// again. Only its result is delivered.
		if (!from.isFinishing()) {
			from.onBackPressed();
		}
		// The result is delivered to the starting screen's onActivityResult along with the
		// finished screen's own intent, as the system would do after a real back.
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	private static PopupWindow popup() {
		// Popup windows are tracked on the application shadow. The latest one is the more-subjects
		// menu or the image-source menu, depending on the test.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void subjectTabsListTheirDiscussionsTenAPage() {
		Activity community = community("parent1", "parent123", R.id.parent_home_community);
		String texts = App.texts(community);
		assertTrue(texts, texts.contains("孕期\n新生儿\n婴儿期\n幼儿期\n学龄前\n营养健康\n"));
		assertTrue(texts, texts.contains("张爸爸\n2026-12-06 18:38\n孕期可以养宠物吗？\n点赞\n收藏\n分享\n评论\n"));
		// The first page holds exactly ten rows, which is the page size the later counts rely on.
		assertEquals(10, rows(community).size());

		// Loading more appends the second page, and that page's last discussion ends the list.
		loadMore(community);
		Backend.waitFor(() -> rows(community).size() > 10);
		assertEquals("刚怀孕需要注意什么？", rows(community).get(rows(community).size() - 1));
		ListView list = list(community);
		// A pull-down refresh drops the appended page and brings the list back to the first ten
		// rows.
		App.pullDown(list);
		Backend.waitFor(() -> rows(community).size() == 10);
		assertEquals(10, rows(community).size());

		// The fourth tab's subject has exactly two discussions, in the order shown.
		community.findViewById(R.id.tab4_layout).performClick();
		Backend.waitFor(() -> rows(community).contains("孩子不爱吃蔬菜怎么办？"));
		assertEquals(List.of("晚上几点睡觉比较合适？", "孩子不爱吃蔬菜怎么办？"), rows(community));

		// The seventh tab opens a popup of further subjects. Only two extra subjects exist, so the
		// third slot is hidden.
		community.findViewById(R.id.tab7_layout).performClick();
		View more = popup().getContentView();
		assertEquals("早教启蒙", text(more, R.id.txt_more1));
		assertEquals("心理成长", text(more, R.id.txt_more2));
		assertEquals(View.GONE, more.findViewById(R.id.more3_layout).getVisibility());
		// Picking the second entry loads that subject's single discussion and closes the popup.
		more.findViewById(R.id.more2_layout).performClick();
		Backend.waitFor(() -> rows(community).contains("孩子怕生怎么引导？"));
		assertEquals(List.of("孩子怕生怎么引导？"), rows(community));
		assertFalse(popup().isShowing());
	}

	@Test
	public void aListAnswerGoesToTheTabItWasAskedFor() {
		Activity community = community("visitor", "visitor123", R.id.community);
		// The fourth tab is loaded first, so it already holds its two rows before the race starts.
		community.findViewById(R.id.tab4_layout).performClick();
		Backend.waitFor(() -> rows(community).size() == 2);
		// Switching to the first tab, asking for its next page and switching straight back means
		// the page answer arrives while a different tab is showing.
		community.findViewById(R.id.tab1_layout).performClick();
		loadMore(community);
		community.findViewById(R.id.tab4_layout).performClick();
		// Waiting for the footer label to show again gives the outstanding page request time to
		// land.
		Backend.waitFor(() -> App.texts(community).contains("查看更多"));
		assertEquals(2, rows(community).size());
		community.findViewById(R.id.tab1_layout).performClick();
		// Back on the first tab, the appended page is already stored, so the count grows without
		// another wait.
		assertTrue(rows(community).size() > 10);
	}

	@Test
	public void aListAnswerGoesToTheTabItWasAskedForWhileANewTabLoads() {
		Activity community = community("visitor", "visitor123", R.id.community);
		// Two requests are out at once here: the first tab's next page and the fifth tab's first
		// load.
		loadMore(community);
		community.findViewById(R.id.tab5_layout).performClick();
		Backend.waitFor(() -> App.texts(community).contains("查看更多") && rows(community).size() == 1);
		assertEquals(1, rows(community).size());
		community.findViewById(R.id.tab1_layout).performClick();
		// 12 rows is the first page of 10 plus the 2 rows of the second page, which landed while
		// the fifth tab was showing.
		assertEquals(12, rows(community).size());
	}

	@Test
	public void rowPraiseCollectAndShareCountOnce() {
		Activity community = community("teacher", "teacher123", R.id.iv_community);
		View row = row(community, "孕期失眠有什么好办法？");
		TextView share = row.findViewById(R.id.itemCommunityShare);
		// Setting a non-default platform makes the share complete, and the last share can then be
		// inspected.
		OnekeyShare.setSharePlatform("SinaWeibo");
		share.performClick();
		Backend.waitFor(() -> "分享(1)".equals(share.getText().toString()));
		assertEquals("孕期失眠有什么好办法？", OnekeyShare.getLastShare().getText());

		TextView praise = row.findViewById(R.id.itemCommunityPraise);
		// The first praise marks the button and counts 1. A second click only shows a toast and
		// leaves the count unchanged.
		praise.performClick();
		Backend.waitFor(() -> praise.isSelected());
		assertEquals("点赞(1)", praise.getText().toString());
		praise.performClick();
		assertEquals("已点赞", ShadowToast.getTextOfLatestToast());

		TextView collect = row.findViewById(R.id.itemCommunityCollect);
		collect.performClick();
		Backend.waitFor(() -> collect.isSelected());
		// After collecting, the praise and share counts are checked again to prove each action
		// moved only its own counter.
		assertEquals("收藏(1)", collect.getText().toString());
		assertEquals("点赞(1)", praise.getText().toString());
		assertEquals("分享(1)", share.getText().toString());
	}

	@Test
	public void detailShowsTheDiscussionAndTakesPraiseAndReplies() {
		Activity community = community("parent2", "parent234", R.id.parent_home_community);
		// Clicking the row's layout starts the detail screen, which App.follow picks up from the
		// started intent.
		row(community, "顺产和剖腹产怎么选？").findViewById(R.id.itemCommunityLayout).performClick();
		Activity detail = App.follow(community);
		assertTrue(detail instanceof CommunityDetailActivity);
		Backend.waitFor(() -> App.texts(detail).contains("顺产和剖腹产怎么选？"));
		String texts = App.texts(detail);
		assertTrue(texts, texts.contains("王老师\n2026-12-06 19:45\n顺产和剖腹产怎么选？\n李妈妈\n李妈妈: 建议听听医生的意见\n"));

		// Praising appends the current user after the existing praiser and raises the count to 2.
		detail.findViewById(R.id.praise).performClick();
		Backend.waitFor(() -> detail.findViewById(R.id.praise).isSelected());
		assertEquals("李妈妈,张爸爸", text(detail, R.id.dynamic_name));
		assertEquals("点赞(2)", text(detail, R.id.praise));
		OnekeyShare.setSharePlatform("SinaWeibo");
		detail.findViewById(R.id.share).performClick();
		Backend.waitFor(() -> "分享(1)".equals(text(detail, R.id.share)));

		// Opening a comment swaps the toolbar for the reply bar.
		detail.findViewById(R.id.comment).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.reply_layout).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.toolbar_layout).getVisibility());
		// the reply bar's face button opens its face pages; a face goes into the reply
		ViewGroup bar = detail.findViewById(R.id.FaceRelativeLayout);
		ViewPager faces = null;
		// The reply bar's ImageView child is the face button and is clicked. Its ViewPager child
		// holds the face pages.
		for (int i = 0; i < bar.getChildCount(); i++) {
			if (bar.getChildAt(i) instanceof ImageView) {
				bar.getChildAt(i).performClick();
			} else if (bar.getChildAt(i) instanceof ViewPager) {
				faces = (ViewPager) bar.getChildAt(i);
			}
		}
		// The pager is copied into a final local so the waiting lambda can capture it.
		ViewPager pages = faces;
		Backend.waitFor(() -> pages.getChildCount() > 0);
		((GridView) pages.getChildAt(0)).performItemClick(null, 0, 0);
		// The reply is read back after typing because it holds the face code that was inserted
		// before the typed text.
		EditText edit = detail.findViewById(R.id.edit_txt);
		edit.append("说得对");
		String reply = edit.getText().toString();
		// Sending adds the reply line, raises the comment count to 2, leaves the share count
		// alone, and restores the toolbar.
		detail.findViewById(R.id.send).performClick();
		Backend.waitFor(() -> App.texts(detail).contains("张爸爸: " + reply));
		assertEquals("评论(2)", text(detail, R.id.comment));
		assertEquals("分享(1)", text(detail, R.id.share));
		assertEquals(View.GONE, detail.findViewById(R.id.reply_layout).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.toolbar_layout).getVisibility());

		// Returning the detail's result makes the list row show the new comment and praise counts.
		back(detail, community);
		Backend.waitFor(() -> "评论(2)".equals(text(row(community, "顺产和剖腹产怎么选？"), R.id.itemCommunityComment)));
		assertEquals("点赞(2)", text(row(community, "顺产和剖腹产怎么选？"), R.id.itemCommunityPraise));
	}

	@Test
	public void myDiscussionsListPublishedRepliedAndCollected() {
		Activity community = community("parent1", "parent123", R.id.parent_home_community);
		// The right title text opens the personal list, which starts on the published tab.
		Activity mine = App.open(community, R.id.title_rightTextView2);
		assertTrue(mine instanceof MyCommunityActivity);
		Backend.waitFor(() -> rows(mine).size() > 0);
		assertEquals(List.of("孩子怕生怎么引导？", "待产包要准备哪些东西？", "孕期补钙从什么时候开始？", "孕中期适合做哪些运动？",
				"刚怀孕需要注意什么？", "孩子不爱吃蔬菜怎么办？"), rows(mine));

		// Collecting from the published tab is later expected to put this discussion at the head
		// of the collection tab.
		row(mine, "孩子怕生怎么引导？").findViewById(R.id.itemCommunityCollect).performClick();
		Backend.waitFor(() -> "收藏(1)".equals(text(row(mine, "孩子怕生怎么引导？"), R.id.itemCommunityCollect)));

		// The reply tab lists the discussions this user has replied to.
		mine.findViewById(R.id.tab_reply).performClick();
		Backend.waitFor(() -> rows(mine).contains("晚上几点睡觉比较合适？"));
		assertEquals(List.of("顺产和剖腹产怎么选？", "晚上几点睡觉比较合适？"), rows(mine));

		mine.findViewById(R.id.tab_collection).performClick();
		Backend.waitFor(() -> rows(mine).contains("孩子怕生怎么引导？"));
		assertEquals(List.of("孩子怕生怎么引导？", "晚上几点睡觉比较合适？"), rows(mine));

		// a tab chosen while a refresh is out: the refresh closes and the tab shows its own rows
		ListView list = list(mine);
		App.pullDown(list);
		mine.findViewById(R.id.tab_reply).performClick();
		View header = ((ViewGroup) list.getChildAt(0)).getChildAt(0);
		Backend.waitFor(() -> {
			// Each poll settles the list first, so the header's height reflects the finished
			// layout.
			TaskTest.settle(list);
			return header.getHeight() == 0 && rows(mine).contains("顺产和剖腹产怎么选？");
		});
		assertEquals(0, header.getHeight());
		assertEquals(List.of("顺产和剖腹产怎么选？", "晚上几点睡觉比较合适？"), rows(mine));
	}

	@Test
	public void aNewPostWithAPhotoHeadsItsSubject() throws IOException {
		// The photo path needs external storage to be mounted, so it is set before the screens
		// start.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity community = community("teacher", "teacher123", R.id.iv_community);
		// The third tab starts empty, so the new post is later expected to be the only row there.
		community.findViewById(R.id.tab3_layout).performClick();
		Backend.waitFor(() -> rows(community).isEmpty());
		Activity mine = App.open(community, R.id.title_rightTextView2);
		Backend.waitFor(() -> rows(mine).size() > 0);
		// From the personal list, the right title text opens the new-post screen.
		Activity post = App.open(mine, R.id.title_rightTextView2);
		assertTrue(post instanceof NewCommunityActivity);

		post.findViewById(R.id.iv_add_image).performClick();
		// The album choice starts the image folder screen.
		popup().getContentView().findViewById(R.id.btn_albums).performClick();
		assertEquals(ImageFordersActivity.class.getName(),
				shadowOf(post).getNextStartedActivity().getComponent().getClassName());
		post.findViewById(R.id.iv_add_image).performClick();
		popup().getContentView().findViewById(R.id.btn_take).performClick();
		// The capture intent's output URI names the file the screen expects, and a small JPEG is
		// written there as the camera would.
		Intent camera = shadowOf(post).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File photo = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// the host recreates the screen while the camera has it in the background
		post = App.recreate(post);
		shadowOf(post).receiveResult(camera, Activity.RESULT_OK, null);
		// The picked path is saved in ImageStore, which is where the post screen reads its photos
		// from.
		assertEquals(List.of(photo.getPath()), ImageStore.loadList(post));
		post = App.recreate(post); // a rotation keeps the picked photo

		((EditText) post.findViewById(R.id.et_content)).setText("宝宝几个月开始添加辅食？");
		// The right title text publishes. The screen finishes itself, so back() only forwards its
		// result.
		post.findViewById(R.id.title_rightTextView1).performClick();
		Backend.waitFor(post::isFinishing);
		back(post, mine);
		Backend.waitFor(() -> rows(mine).contains("宝宝几个月开始添加辅食？"));
		assertEquals("宝宝几个月开始添加辅食？", rows(mine).get(0));

		// Returning to the community screen refreshes the third tab, which now holds only the new
		// post with its one picture.
		back(mine, community);
		Backend.waitFor(() -> !rows(community).isEmpty());
		assertEquals(List.of("宝宝几个月开始添加辅食？"), rows(community));
		GridView images = row(community, "宝宝几个月开始添加辅食？").findViewById(R.id.itemCommunityImageGridView);
		assertEquals(1, images.getAdapter().getCount());
	}

	@Test
	public void aHotTopicOpensItsDetail() {
		Activity home = App.follow(StartTest.login("visitor", "visitor123"));
		// The home page is ready once the eighth topic slot is visible.
		Backend.waitFor(() -> home.findViewById(R.id.topic7).getVisibility() == View.VISIBLE);
		String topic = text(home, R.id.topic0);
		Activity detail = App.open(home, R.id.topic0);
		assertTrue(detail instanceof HotTopicDetailActivity);
		// The detail shows the tapped topic's text and at least one comment.
		assertEquals(topic, text(detail, R.id.content));
		assertTrue(((ListView) detail.findViewById(R.id.comment_list)).getAdapter().getCount() > 0);
	}
}
