/*
 * Market screen with four tabs over one XListView. Each tab press clears all highlights,
 * highlights its own text and indicator, and swaps the list's adapter. The all tab uses the
 * MarketListAdapter built in onCreate. The second and third tabs build rank and purchase adapters
 * on first use over the same product list. The category tab rebuilds a nine-entry category list
 * and a new CategoryAdapter on every press. The right title text opens ResourceSearchActivity, and
 * pulls go through ResourceMarketListener.
 */
package com.example.wisekindergarten.activity.market;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.market.CategoryAdapter;
import com.example.wisekindergarten.market.MarketListAdapter;
import com.example.wisekindergarten.market.MarketPurchaseAdapter;
import com.example.wisekindergarten.market.MarketRankAdapter;
import com.example.wisekindergarten.model.MarketProductData;
import com.example.wisekindergarten.model.ProductCatorgryData;
import com.example.wisekindergarten.widget.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源市场
 *
 */
public class ResourceMarketActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_leftImageView:
			this.finish();
			break;
		// The right title text was set up in onCreate with the filter icon and label; it opens the
		// search screen without finishing this one.
		case R.id.title_rightTextView2:
			Intent intent = new Intent();
			intent.setClass(ResourceMarketActivity.this, ResourceSearchActivity.class);
			startActivity(intent);
			break;
		case R.id.resource_market_tab_all:
			// resetTabs must run before the new highlight is set, so exactly one tab ends up
			// selected.
			this.resetTabs();
			allTabText.setSelected(true);
			allIndicator.setVisibility(View.VISIBLE);
			
			// marketAdapter is always created in onCreate, so this tab needs no null check.
			listView.setAdapter(marketAdapter);
			break;
		case R.id.resource_market_tab_second:
			this.resetTabs();
			secondTabText.setSelected(true);
			secondIndicator.setVisibility(View.VISIBLE);
			
			// Built once and then kept, so returning to this tab reuses the same adapter over the
			// same products list.
			if (gridAdapter == null)
			{
				gridAdapter = new MarketRankAdapter(this, products);
			}
			
			listView.setAdapter(gridAdapter);
			break;
		case R.id.resource_market_tab_category:
			this.resetTabs();
			categoryTabText.setSelected(true);
			categoryIndicator.setVisibility(View.VISIBLE);
			
			if (categories == null)
			{
				categories = new ArrayList<ProductCatorgryData>();
			}
			
			// Clearing before adding keeps the list at nine entries however often the tab is
			// pressed; without it, each press would append nine more.
			categories.clear();
			/** 儿童、医疗、商务、参考、教育、动画、美术、音乐、故事 */
			
			ProductCatorgryData data1 = new ProductCatorgryData();
			data1.setCatorgryName("儿童");
			ProductCatorgryData data2 = new ProductCatorgryData();
			data2.setCatorgryName("医疗");
			ProductCatorgryData data3 = new ProductCatorgryData();
			data3.setCatorgryName("商务");
			ProductCatorgryData data4 = new ProductCatorgryData();
			data4.setCatorgryName("参考");
			ProductCatorgryData data5 = new ProductCatorgryData();
			data5.setCatorgryName("教育");
			ProductCatorgryData data6 = new ProductCatorgryData();
			data6.setCatorgryName("动画");
			ProductCatorgryData data7 = new ProductCatorgryData();
			data7.setCatorgryName("美术");
			ProductCatorgryData data8 = new ProductCatorgryData();
			data8.setCatorgryName("音乐");
			ProductCatorgryData data9 = new ProductCatorgryData();
			data9.setCatorgryName("故事");
			
			categories.add(data1);
			categories.add(data2);
			categories.add(data3);
			categories.add(data4);
			categories.add(data5);
			categories.add(data6);
			categories.add(data7);
			categories.add(data8);
			categories.add(data9);
			
			// Unlike the other tabs, this one creates a fresh adapter on every press, over the
			// same list object.
			categoryAdapter = new CategoryAdapter(this, categories);
			
			listView.setAdapter(categoryAdapter);
			break;
		case R.id.resource_market_tab_third:
			this.resetTabs();
			thirdTabText.setSelected(true);
			thirdIndicator.setVisibility(View.VISIBLE);
			
			if (compactAdapter == null)
			{
				compactAdapter = new MarketPurchaseAdapter(this, products);
			}
			
			listView.setAdapter(compactAdapter);
			break;
		}
	}
	
	/**
	 * Adapter for the second tab; null until that tab is first chosen.
	 */
	private MarketRankAdapter gridAdapter;
	
	/**
	 * Adapter for the third tab; null until that tab is first chosen.
	 */
	private MarketPurchaseAdapter compactAdapter;
	
	/**
	 * Each tab has a clickable container, a text view whose selected state marks the active tab,
	 * and an indicator shown only under the active tab.
	 */
	private RelativeLayout allTab;
	private TextView allTabText;
	private View allIndicator;
	
	private RelativeLayout secondTab;
	private TextView secondTabText;
	private View secondIndicator;
	
	private RelativeLayout categoryTab;
	private TextView categoryTabText;
	private View categoryIndicator;
	
	private RelativeLayout thirdTab;
	private TextView thirdTabText;
	private View thirdIndicator;
	
	/**
	 * Puts all four tabs into the unselected look; INVISIBLE rather than GONE keeps each
	 * indicator's space, so the tab bar does not shift.
	 */
	private void resetTabs()
	{
		allTabText.setSelected(false);
		secondTabText.setSelected(false);
		categoryTabText.setSelected(false);
		thirdTabText.setSelected(false);
		
		allIndicator.setVisibility(View.INVISIBLE);
		secondIndicator.setVisibility(View.INVISIBLE);
		categoryIndicator.setVisibility(View.INVISIBLE);
		thirdIndicator.setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_market_resource);
		
		initTitleBar();
		
		setMidTxt(R.string.resource_market);
		mLeftImg.setVisibility(View.VISIBLE);
		mLeftImg.setOnClickListener(this);
		
		mRightTV2.setVisibility(View.VISIBLE);

		// setCompoundDrawables draws with the bounds already on the drawable, so they are set to
		// its minimum size first; the second slot places the icon above the text.
		Drawable searchIcon = this.getResources().getDrawable(
				R.drawable.title_bar_filter);
		searchIcon.setBounds(0, 0, searchIcon.getMinimumWidth(),
				searchIcon.getMinimumHeight());
		mRightTV2.setCompoundDrawables(null, searchIcon, null, null);
		mRightTV2.setText(getString(R.string.title_bar_filter));
		mRightTV2.setOnClickListener(this);
		
		allTab = (RelativeLayout)findViewById(R.id.resource_market_tab_all);
		allTabText = (TextView)findViewById(R.id.resource_market_tab_all_text);
		// The all tab starts selected to match marketAdapter, which is attached at the end of
		// onCreate.
		allTabText.setSelected(true);
		allIndicator = findViewById(R.id.resource_market_tab_all_indicator);
		allIndicator.setVisibility(View.VISIBLE);
		allTab.setOnClickListener(this);
		
		secondTab = (RelativeLayout)findViewById(R.id.resource_market_tab_second);
		secondTabText = (TextView)findViewById(R.id.resource_market_tab_second_text);
		secondIndicator = findViewById(R.id.resource_market_tab_second_indicator);
		secondTab.setOnClickListener(this);
		
		categoryTab = (RelativeLayout)findViewById(R.id.resource_market_tab_category);
		categoryTabText = (TextView)findViewById(R.id.resource_market_tab_category_text);
		categoryIndicator = findViewById(R.id.resource_market_tab_category_indicator);
		categoryTab.setOnClickListener(this);
		
		thirdTab = (RelativeLayout)findViewById(R.id.resource_market_tab_third);
		thirdTabText = (TextView)findViewById(R.id.resource_market_tab_third_text);
		thirdIndicator = findViewById(R.id.resource_market_tab_third_indicator);
		thirdTab.setOnClickListener(this);
		
		listView = (XListView)findViewById(R.id.market_list);
		listView.setOnItemClickListener(this);
		listView.setPullLoadEnable(false);
		
		ResourceMarketListener listener = new ResourceMarketListener(this);
		listView.setXListViewListener(listener);
		// Despite its name, refreshListener holds a ResourceMarketHandler; it is assigned right
		// after the XListView listener, within onCreate.
		refreshListener = new ResourceMarketHandler(this);
		
		if (products == null)
		{
			products = new ArrayList<MarketProductData>();
		}
		
		MarketProductData data = new MarketProductData();
		data.setProductName("育儿宝典");
		data.setAuthor("王小明");
		data.setReadNum("3200");
		data.setPrice("￥28");
		
		MarketProductData data2 = new MarketProductData();
		data2.setProductName("定本.育儿宝典  畅销10年版");
		data2.setAuthor("王小明");
		data2.setReadNum("2100");
		data2.setIsFree(true);
		
		MarketProductData data3 = new MarketProductData();
		data3.setProductName("育儿宝典");
		data3.setAuthor("王小明");
		data3.setReadNum("3200");
		data3.setPrice("￥28");
		data3.setIsBuy(true);
		
		// Fifteen entries from three objects: data nine times, data2 and data3 three times each.
		// All four tab adapters share these same instances.
		products.add(data);
		products.add(data2);
		products.add(data3);
		
		products.add(data);
		products.add(data);
		
		products.add(data);
		products.add(data2);
		products.add(data3);
		products.add(data);
		
		products.add(data);
		
		products.add(data);
		products.add(data2);
		products.add(data3);
		products.add(data);
		
		products.add(data);
		
		if (marketAdapter == null)
		{
			marketAdapter = new MarketListAdapter(this, products);
		}
		
		listView.setAdapter(marketAdapter);
	}
	
	/**
	 * Package-visible, like refreshListener, so other classes in this package can reach them.
	 */
	XListView listView;
	
	private List<MarketProductData> products;
	
	ResourceMarketHandler refreshListener = null;
	
	private List<ProductCatorgryData> categories;
	
	private MarketListAdapter marketAdapter;
	
	private CategoryAdapter categoryAdapter;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
}
