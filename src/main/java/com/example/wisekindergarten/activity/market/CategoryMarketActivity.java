/*
 * Shows a product list for one category. The title comes from the "CategoryName" intent extra. The
 * XListView has load-more turned off, and its refresh callbacks go through CategoryRefreshListener
 * to refreshHandler. The rows are five entries built from three locally created sample products
 * and shown through a MarketListAdapter.
 */
package com.example.wisekindergarten.activity.market;

import android.os.Bundle;
import android.view.View;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.market.MarketListAdapter;
import com.example.wisekindergarten.model.MarketProductData;
import com.example.wisekindergarten.widget.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类别资源市场
 *
 */
public class CategoryMarketActivity extends BaseActivity implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_leftImageView:
			this.finish();
			break;
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_market_category);
		
		initTitleBar();
		setMidTxt(this.getIntent().getStringExtra("CategoryName"));
		mLeftImg.setVisibility(View.VISIBLE);
		mLeftImg.setOnClickListener(this);
		
		listView = (XListView)findViewById(R.id.market_list);
		listView.setPullLoadEnable(false);
		
		// The listener reads refreshHandler only when a pull fires, so refreshHandler must be set,
		// as the next lines do, before the user can pull.
		CategoryRefreshListener listener = new CategoryRefreshListener(this);
		listView.setXListViewListener(listener);
		refreshHandler = new CategoryMarketHandler(this);
		
		// Both products and adapter are null on a fresh instance, so on first create the list and
		// the adapter are always built.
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
		
		products.add(data);
		products.add(data2);
		products.add(data3);
		
		// The same object sits at positions 0, 3 and 4, so changing it changes all three rows.
		products.add(data);
		products.add(data);
		
		if (adapter == null)
		{
			adapter = new MarketListAdapter(this, products);
		}
		
		listView.setAdapter(adapter);
	}
	
	XListView listView;
	
	private List<MarketProductData> products;
	
	CategoryMarketHandler refreshHandler = null;
	
	private MarketListAdapter adapter;
	
}
