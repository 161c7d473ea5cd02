/*
 * Robolectric tests for the article list that each role's home tile opens, and for the article's
 * detail and picture browser. articles() logs in, taps the tile and waits for the first page, and
 * every test starts from it. rows() unwraps the list's HeaderViewListAdapter, so its counts and
 * indices cover articles only. open() and loadMore() act on the outer ListView, so they add the
 * header count or use its last position. The paging test adds an article straight into the
 * backend's store, so that a pull-down has something newer to fetch.
 */
package com.example.wisekindergarten.activity;

import static com.example.wisekindergarten.activity.TaskTest.back;
import static com.example.wisekindergarten.activity.TaskTest.cell;
import static com.example.wisekindergarten.activity.TaskTest.find;
import static com.example.wisekindergarten.activity.TaskTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.wisekindergarten.App;
import com.example.wisekindergarten.Backend;
import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.image.ImageBrowseActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BearingTest {

	@Before
	public void startBackend() {
		// Runs before every test, so each one finds the backend up; the same call later reaches
		// its store.
		Backend.start();
	}

	/** From the app's start to the article list behind the home's tile, loaded. */
	private static Activity articles(String name, String password, int tile) {
		Activity list = StartTest.tile(name, password, tile);
		// The list loads asynchronously, so a count read right after the tile tap could still be
		// zero.
		Backend.waitFor(() -> rows(list).getCount() > 0);
		return list;
	}

	private static ListView listView(Activity list) {
		return list.findViewById(R.id.childbearing_listview);
	}

	private static ListAdapter rows(Activity list) {
		// The outer adapter also counts header and footer views; the wrapped one holds only
		// articles, so its index 0 is the first article.
		return ((HeaderViewListAdapter) listView(list).getAdapter()).getWrappedAdapter();
	}

	private static String row(Activity list, int i) {
		return texts(cell(rows(list), i));
	}

	private static Activity open(Activity list, int row) {
		// performItemClick takes an outer-list position, so the header count is added: with one
		// header, article 1 is position 2.
		listView(list).performItemClick(null, row + listView(list).getHeaderViewsCount(), 0);
		return App.follow(list);
	}

	/** Taps the list's footer and waits for the older page. */
	private static void loadMore(Activity list) {
		int before = rows(list).getCount();
		ListView view = listView(list);
		// The footer is the outer adapter's last position; a fresh view of it is built and clicked
		// to ask for the older page.
		view.getAdapter().getView(view.getAdapter().getCount() - 1, null, view).performClick();
		// Waits for growth rather than an exact count, because the size of the older page varies
		// with the stored data.
		Backend.waitFor(() -> rows(list).getCount() > before);
	}

	/** Each row's time is not newer than the one above it. */
	private static void assertNewestFirst(Activity list) {
		// "9" sorts after any time text that starts with a lower digit, so the first row always
		// passes; the string comparison matches time order only for fixed-width, year-first times.
		String newer = "9";
		for (int i = 0; i < rows(list).getCount(); i++) {
			String time = ((TextView) cell(rows(list), i).findViewById(R.id.itemBearingTime)).getText().toString();
			// A result of zero is allowed, so two articles with the same time still count as
			// ordered.
			assertTrue(newer + " before " + time, time.compareTo(newer) <= 0);
			newer = time;
		}
	}

	@Test
	public void listShowsTheNewestTenWithTheirCategory() {
		Activity list = articles("teacher", "teacher123", R.id.iv_child_bearing);
		assertEquals(10, rows(list).getCount());
		assertNewestFirst(list);
		// The row is found by its text, so the check does not depend on where that article lands
		// in the order.
		View row = cell(rows(list), find(rows(list), "冬季户外活动注意保暖"));
		assertEquals("每日推荐\n2026-10-23 09:00\n冬季户外活动注意保暖，出汗后及时擦干换衣。\n", texts(row));
		ImageView icon = row.findViewById(R.id.itemBearingCircleImageView);
		// getCreatedFromResId shows which drawable resource the row's icon was built from, which
		// ties the icon to the article's category.
		assertEquals(R.drawable.bg_every_subject, shadowOf(icon.getDrawable()).getCreatedFromResId());
		back(list);
	}

	@Test
	public void loadMoreAppendsOlderAndRefreshPutsNewerInFront() {
		Activity list = articles("parent2", "parent234", R.id.parent_home_childbearing);
		loadMore(list);
		// After loading more, the last row must be an older article that was not on the first
		// page.
		assertTrue(row(list, rows(list).getCount() - 1).contains("早睡早起身体好"));
		assertNewestFirst(list);

		// Articles added to the store this way are what the app's next request receives.
		List<JsonObject> stored = Backend.start().store.articles;
		JsonObject article = new JsonObject();
		// The new id is the last stored id plus one (40 would give 41), so it does not reuse that
		// article's id.
		article.addProperty("bulletinId", stored.get(stored.size() - 1).get("bulletinId").getAsInt() + 1);
		article.addProperty("subject", "2");
		article.addProperty("createdBy", "小明爸爸");
		article.addProperty("creationTime", "2026-12-01 09:00");
		// nanoTime makes the content unique, so the contains check below cannot match an article
		// that was already listed.
		article.addProperty("bulletinContent", "新文章 " + System.nanoTime());
		article.add("imageModelList", new JsonArray());
		stored.add(article);
		int before = rows(list).getCount();
		App.pullDown(listView(list));
		Backend.waitFor(() -> rows(list).getCount() > before);
		// Exactly one more row: the refresh must not repeat rows already shown.
		assertEquals(before + 1, rows(list).getCount());
		// The subject value stored above decides the label that row 0 must begin with, so the
		// newest article is shown first.
		assertTrue(row(list, 0).contains("爸爸推荐\n2026-12-01 09:00\n" + article.get("bulletinContent").getAsString()));
	}

	/** Chooses a category in the title bar's popup. */
	private static void category(Activity list, int choice) {
		// The title bar's right text opens the category popup; the latest popup is the one just
		// shown.
		list.findViewById(R.id.title_rightTextView2).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
	}

	@Test
	public void aCategoryShowsOnlyItsArticlesOpensTheTappedOneAndLoadsMoreOfIt() {
		Activity list = articles("parent1", "parent123", R.id.parent_home_childbearing);
		category(list, R.id.child_bearing_rb3);
		assertEquals(3, rows(list).getCount());
		// The text is read before opening, so the detail can be checked against the row that was
		// actually tapped.
		String tapped = ((TextView) cell(rows(list), 1).findViewById(R.id.itemCommunityContent)).getText().toString();
		Activity detail = open(list, 1);
		assertTrue(App.texts(detail).contains(tapped));
		back(detail);

		// Loading more after coming back must keep the chosen category, so its last row is an
		// older article of that category.
		loadMore(list);
		assertTrue(row(list, rows(list).getCount() - 1).contains("孩子挑食"));
	}

	@Test
	public void aSecondCategoryShowsItsOwnArticles() {
		Activity list = articles("parent1", "parent123", R.id.parent_home_childbearing);
		category(list, R.id.child_bearing_rb3);
		category(list, R.id.child_bearing_rb4);
		assertEquals(2, rows(list).getCount());
		// The second choice replaces the first: both rows carry the second category's label. The
		// failure message shows row 1.
		assertTrue(row(list, 1), row(list, 0).startsWith("专家推荐\n") && row(list, 1).startsWith("专家推荐\n"));
		assertTrue(App.texts(open(list, 1)).contains("儿童常见过敏"));
	}

	@Test
	public void detailShowsTheArticleAndOpensItsPictures() {
		Activity list = articles("visitor", "visitor123", R.id.wise_ming);
		Activity detail = open(list, find(rows(list), "冬季户外活动注意保暖"));
		String texts = App.texts(detail);
		assertTrue(texts, texts.contains("冬季户外活动注意保暖") && texts.contains("王老师") && texts.contains("2026-10-23 09:00"));
		GridView pictures = detail.findViewById(R.id.bulletin_detail_image_grid);
		// The article has two pictures, so the grid holds two cells.
		assertEquals(2, pictures.getAdapter().getCount());
		cell(pictures.getAdapter(), 1).findViewById(R.id.image).performClick();
		Activity browser = App.follow(detail);
		assertTrue(browser instanceof ImageBrowseActivity);
		// The browser gets every picture's URL in grid order, not only the tapped one.
		assertEquals(Arrays.asList(pictures.getAdapter().getItem(0), pictures.getAdapter().getItem(1)),
				browser.getIntent().getStringArrayListExtra("extra_images"));
		// "2/2" shows the browser opened on the second of the two pictures, the cell that was
		// tapped.
		assertTrue(App.texts(browser).contains("2/2"));
		back(detail);
	}
}
