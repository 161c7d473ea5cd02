/*
 * Robolectric tests of the market screens. They cover the web-view market reached from the
 * teacher's tile and the resource market, which is started directly by its intent. They check its
 * four tabs, the rank colours, the category screen, the struck-through prices on bought rows, the
 * product detail buttons, and the search screen with its clear button and filter popup. The
 * helpers tab, rows and open wrap the common steps. The TaskTest helpers cell and texts read a
 * row's text fields, one per line.
 */
package com.example.wisekindergarten.activity;

import static com.example.wisekindergarten.activity.TaskTest.back;
import static com.example.wisekindergarten.activity.TaskTest.cell;
import static com.example.wisekindergarten.activity.TaskTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.wisekindergarten.App;
import com.example.wisekindergarten.Backend;
import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.market.CategoryMarketActivity;
import com.example.wisekindergarten.activity.market.ProductDetailActivity;
import com.example.wisekindergarten.activity.market.ResourceMarketActivity;
import com.example.wisekindergarten.activity.market.ResourceSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {

	/**
	 * Expected text of the first paid product: name, author, count and price, one per line in the
	 * form texts() produces. The rows below add their own trailing fields after it.
	 */
	private static final String PAID = "育儿宝典\n王小明\n3200\n￥28\n";

	@Before
	public void startBackend() {
		Backend.start();
	}

	/** The resource market, which nothing in the app starts, started by its intent. */
	private static Activity market() {
		return App.start(ResourceMarketActivity.class, new Intent(RuntimeEnvironment.getApplication(), ResourceMarketActivity.class));
	}

	private static ListAdapter rows(Activity screen) {
		// The market list has header views, so the wrapped adapter is unwrapped and position 0 is
		// the first data row, not a header.
		return ((HeaderViewListAdapter) ((ListView) screen.findViewById(R.id.market_list)).getAdapter()).getWrappedAdapter();
	}

	/**
	 * Indices into TABS. Each TABS row holds the tab's clickable view, its label and its
	 * indicator, in that order.
	 */
	private static final int ALL = 0, RANK = 1, CATEGORY = 2, BOUGHT = 3;

	private static final int[][] TABS = {
			{R.id.resource_market_tab_all, R.id.resource_market_tab_all_text, R.id.resource_market_tab_all_indicator},
			{R.id.resource_market_tab_second, R.id.resource_market_tab_second_text, R.id.resource_market_tab_second_indicator},
			{R.id.resource_market_tab_category, R.id.resource_market_tab_category_text, R.id.resource_market_tab_category_indicator},
			{R.id.resource_market_tab_third, R.id.resource_market_tab_third_text, R.id.resource_market_tab_third_indicator}};

	/** Taps a tab; only its label is then selected and only its indicator shown. */
	private static ListAdapter tab(Activity market, int tab) {
		market.findViewById(TABS[tab][0]).performClick();
		for (int i = 0; i < TABS.length; i++) {
			assertEquals(i == tab, market.findViewById(TABS[i][1]).isSelected());
			assertEquals(i == tab, market.findViewById(TABS[i][2]).getVisibility() == View.VISIBLE);
		}
		return rows(market);
	}

	private static Activity open(Activity from, View row, int container) {
		// The click goes to the row's inner container, not to the list item, because that
		// container carries the listener that opens the screen.
		row.findViewById(container).performClick();
		return App.follow(from);
	}

	private static int rankColor(ListAdapter rank, int position) {
		// Reads the colour of the rank number in one rank-tab row.
		return ((TextView) cell(rank, position).findViewById(R.id.tv_book_rank)).getCurrentTextColor();
	}

	@Test
	public void marketTileLoadsTheMarketPageInsideItsWebView() {
		Activity page = StartTest.tile("teacher", "teacher123", R.id.iv_market);
		assertTrue(App.texts(page).contains("资源商城"));
		WebView web = page.findViewById(R.id.market_webview);
		// Opening the tile must have loaded the portal page into the web view.
		assertEquals("http://www.news-portal.example/portal/infantedunews.jsp?sign=YOUR_SIGN", shadowOf(web).getLastLoadedUrl());
		WebSettings settings = web.getSettings();
		assertTrue(settings.getJavaScriptEnabled() && settings.getUseWideViewPort() && settings.getLoadWithOverviewMode());

		String link = "http://www.news-portal.example/portal/item.jsp?id=1";
		// Returning true and then loading the link in the same view keeps followed links inside
		// the app's web view.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
		back(page);
	}

	@Test
	public void resourceMarketTabsListTheirRowsAndACategoryOpensItsScreen() {
		Activity market = market();
		// The title, the filter action and the four tab labels appear in this order.
		assertTrue(App.texts(market).contains("资源商城\n筛选\n全部\n排行\n分类\n已购\n"));
		ListAdapter all = tab(market, ALL);
		assertEquals(15, all.getCount());
		// In the all tab, the paid row shows an empty text after its price, then the buy label.
		assertEquals(PAID + "\n购买\n", texts(cell(all, 0)));

		ListAdapter rank = tab(market, RANK);
		// In the rank tab, a row starts with its rank number, so position 2 reads 3, with no empty
		// text before the button.
		assertEquals("3\n" + PAID + "购买\n", texts(cell(rank, 2)));
		// Only the first two characters are checked, which is rank 4 and its line break.
		assertEquals("4\n", texts(cell(rank, 3)).substring(0, 2));
		int marked = market.getResources().getColor(R.color.market_list_name);
		int regular = market.getResources().getColor(R.color.color_regular);
		// Checking that the two colours differ keeps the test meaningful. Positions 0 and 2 use
		// the marked colour, while position 3 falls back to the regular one.
		assertTrue(marked != regular && rankColor(rank, 0) == marked && rankColor(rank, 2) == marked);
		assertEquals(regular, rankColor(rank, 3));

		tab(market, CATEGORY);
		ListAdapter categories = tab(market, CATEGORY);
		assertEquals(9, categories.getCount());
		assertEquals("教育\n", texts(cell(categories, 4)));
		// Category position 4 opens a CategoryMarketActivity titled with that category, listing 5
		// products.
		Activity education = open(market, cell(categories, 4), R.id.category_item_container);
		assertTrue(education instanceof CategoryMarketActivity);
		assertEquals("教育", ((TextView) education.findViewById(R.id.title_textView1)).getText().toString());
		assertEquals(5, rows(education).getCount());
		back(education);

		ListAdapter bought = tab(market, BOUGHT);
		// Rows in the bought tab carry a different button label than in the all tab.
		assertEquals(PAID + "\n查看\n", texts(cell(bought, 2)));
		// A free product's price shows the free label instead of an amount.
		assertEquals("免费\n", texts(cell(bought, 1).findViewById(R.id.tv_book_price)));
		back(market);
	}

	@Test
	public void purchasedPricesAreStruckThroughOnlyOnBoughtRowsAndKeepTheirPaint() {
		ListAdapter bought = tab(market(), BOUGHT);
		View row = cell(bought, 2);
		TextView price = row.findViewById(R.id.tv_book_price);
		// Both flags are masked, so the strike-through must be added without losing anti-aliasing.
		assertEquals(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG, price.getPaintFlags() & (Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG));
		// The struck-through row is rebound as positions 0 and 1. The adapter must reuse the given
		// view and clear the strike-through for those rows.
		for (int position : new int[] {0, 1}) {
			assertTrue(bought.getView(position, row, new ListView(RuntimeEnvironment.getApplication())) == row);
			assertEquals(0, price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
			// Rebinding position 2 restores the strike-through, so each pass starts from a
			// struck-through view.
			bought.getView(2, row, new ListView(RuntimeEnvironment.getApplication()));
		}
	}

	@Test
	public void productDetailShowsTheProductWithTheButtonsThatFit() {
		Activity market = market();
		// Row 0 is a paid product and row 1 a free one. Each shows the matching detail buttons.
		Activity paid = open(market, cell(rows(market), 0), R.id.item_container);
		assertTrue(paid instanceof ProductDetailActivity);
		// The screen's full text is the failure message, which shows what was rendered instead.
		assertTrue(App.texts(paid), App.texts(paid).contains(PAID + "试看\n购买\n"));
		back(paid);

		Activity free = open(market, cell(rows(market), 1), R.id.item_container);
		assertTrue(App.texts(free), App.texts(free).contains("定本.育儿宝典  畅销10年版\n王小明\n2100\n免费\n收藏\n查看\n"));
		// The free product's description web view must have loaded its description page.
		assertEquals("http://baidu.com", shadowOf((WebView) free.findViewById(R.id.market_product_description)).getLastLoadedUrl());
		back(free);
	}

	@Test
	public void searchClearsItsBoxListsProductsAndFiltersOneChoiceAGroup() {
		Activity market = market();
		Activity search = App.open(market, R.id.title_rightTextView2);
		assertTrue(search instanceof ResourceSearchActivity);
		EditText input = search.findViewById(R.id.resource_search_input);
		View clear = search.findViewById(R.id.resource_search_clear_button);
		input.setText("育儿");
		// The clear button shows only while the box holds text. Tapping it empties the box and
		// hides the button again.
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		assertEquals("", input.getText().toString());
		assertEquals(View.GONE, clear.getVisibility());

		ListView results = search.findViewById(R.id.resource_search_list);
		search.findViewById(R.id.resource_search_button).performClick();
		search.findViewById(R.id.resource_search_button).performClick();
		// The search lists 5 products, led by the same paid row as the all tab.
		assertEquals(5, results.getAdapter().getCount());
		assertEquals(PAID + "\n购买\n", texts(cell(results.getAdapter(), 0)));

		search.findViewById(R.id.title_rightTextView2).performClick();
		// The title's right action opens the filter popup, which is read back as the latest popup
		// window.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View content = popup.getContentView();
		int[][] groups = {{R.id.rb_default, R.id.rb_ebook, R.id.rb_video, R.id.rb_image},
				{R.id.rb_filter_default, R.id.rb_filter_good, R.id.rb_filter_free, R.id.rb_filter_cost, R.id.rb_filter_rank},
				{R.id.rb_sort_default, R.id.rb_sort_time, R.id.rb_sort_play, R.id.rb_sort_score}};
		// For each group, the second button is tapped and then the last. Only the last may stay
		// selected, so a choice replaces the earlier one within its group.
		for (int[] group : groups) {
			content.findViewById(group[1]).performClick();
			content.findViewById(group[group.length - 1]).performClick();
			for (int button : group) {
				assertEquals(button == group[group.length - 1], content.findViewById(button).isSelected());
			}
		}
		// Querying applies the filter and must dismiss the popup.
		content.findViewById(R.id.popup_btn_query).performClick();
		assertFalse(popup.isShowing());
		back(search);
	}
}
