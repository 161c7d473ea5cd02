/*
 * Search screen over a ListView of market products. The search button refills the shared products
 * list with sample entries and passes it to the adapter. The right title text opens a screen-sized
 * popup with three radio groups (type, filter, sort) and a query button. Each group gets its own
 * listener built from its radio buttons, and the query listener gets the type buttons and the
 * popup.
 */
package com.example.wisekindergarten.activity.market;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.market.MarketListAdapter;
import com.example.wisekindergarten.model.MarketProductData;

import java.util.ArrayList;
import java.util.List;

public class ResourceSearchActivity extends BaseActivity implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_leftImageView:
			this.finish();
			break;
		// Each press lists five entries built from three objects, in place of the earlier ones.
		case R.id.resource_search_button:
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
			
			// Clearing first keeps the list at five entries per press instead of letting it grow.
			products.clear();
			products.add(data);
			products.add(data2);
			products.add(data3);
			products.add(data);
			products.add(data);
			
			// The adapter was built over this same list, so setProducts is handed the list it already
			// holds.
			adapter.setProducts(products);
			break;
		case R.id.title_rightTextView2:
			// A new view tree, new listeners and a new popup are built on each press, so choices
			// made in an earlier popup do not carry over.
			View content = View.inflate(this, R.layout.popup_content, null);
			Button queryBtn = (Button)content.findViewById(R.id.popup_btn_query);
			RadioGroup typeGroup = (RadioGroup)content.findViewById(R.id.rg_type);
			RadioButton defaultTypeRB = (RadioButton)content.findViewById(R.id.rb_default);
			RadioButton eBookRB = (RadioButton)content.findViewById(R.id.rb_ebook);
			RadioButton videoRB = (RadioButton)content.findViewById(R.id.rb_video);
			RadioButton imageRB = (RadioButton)content.findViewById(R.id.rb_image);
			typeGroup.setOnCheckedChangeListener(new ResourceSearchTypeRadioListener(this, defaultTypeRB, eBookRB, videoRB, imageRB));
			
			RadioGroup filterGroup = (RadioGroup)content.findViewById(R.id.rg_filter);
			RadioButton defaultRB = (RadioButton)content.findViewById(R.id.rb_filter_default);
			RadioButton googdRB = (RadioButton)content.findViewById(R.id.rb_filter_good);
			RadioButton freeRB = (RadioButton)content.findViewById(R.id.rb_filter_free);
			RadioButton costRB = (RadioButton)content.findViewById(R.id.rb_filter_cost);
			RadioButton rankRB = (RadioButton)content.findViewById(R.id.rb_filter_rank);
			filterGroup.setOnCheckedChangeListener(new ResourceSearchFilterRadioListener(this, defaultRB, googdRB, freeRB, costRB, rankRB));
			
			RadioGroup sortGroup = (RadioGroup)content.findViewById(R.id.rg_sort);
			RadioButton defaultSortRB = (RadioButton)content.findViewById(R.id.rb_sort_default);
			RadioButton timeRB = (RadioButton)content.findViewById(R.id.rb_sort_time);
			RadioButton playRB = (RadioButton)content.findViewById(R.id.rb_sort_play);
			RadioButton scoreRB = (RadioButton)content.findViewById(R.id.rb_sort_score);
			sortGroup.setOnCheckedChangeListener(new ResourceSearchSortRadioListener(this, defaultSortRB, timeRB, playRB, scoreRB));
			
			int width = getResources().getDisplayMetrics().widthPixels;
			int height = getResources().getDisplayMetrics().heightPixels;
			// Width and height come from the display metrics, so the popup is as large as the
			// whole screen.
			PopupWindow popupWindow = new PopupWindow(content, width, height);
			// Focusable lets the popup's buttons take input; together with the background drawable
			// set below, outside-touchable lets a touch outside the window dismiss it.
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			
			// Only the type radio buttons and the popup go to this listener; the filter and sort
			// buttons are passed only to their own group listeners.
			queryBtn.setOnClickListener(new ResourceSearchFilterPopupListener(this, defaultTypeRB, eBookRB, videoRB, imageRB, popupWindow));
			
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
			int[] location = new int[2];
			mRightTV2.getLocationOnScreen(location);
			// Anchored to mTitleView with no offset, so the popup opens at the bottom edge of the
			// title bar.
			popupWindow.showAsDropDown(mTitleView, 0, 0);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_market_resource_search);
		
		initTitleBar();
		setMidTxt(R.string.title_bar_filter);
		mLeftImg.setVisibility(View.VISIBLE);
		mLeftImg.setOnClickListener(this);
		
		mRightTV2.setVisibility(View.VISIBLE);
		// Bounds are set by hand because setCompoundDrawables uses the drawable's existing bounds;
		// the top slot puts the icon above the label.
		Drawable searchIcon = this.getResources().getDrawable( R.drawable.title_bar_filter);
		searchIcon.setBounds(0, 0, searchIcon.getMinimumWidth(), searchIcon.getMinimumHeight());
		mRightTV2.setCompoundDrawables(null, searchIcon, null, null);
		mRightTV2.setText(getString(R.string.title_bar_filter));
		mRightTV2.setOnClickListener(this);
		
		searchButton = (TextView)findViewById(R.id.resource_search_button);
		searchButton.setOnClickListener(this);
		
		resultList = (ListView)findViewById(R.id.resource_search_list);
		
		clearButton = (ImageView)findViewById(R.id.resource_search_clear_button);
		searchInput = (EditText)findViewById(R.id.resource_search_input);
		clearButton.setOnClickListener(new ResourceSearchClearListener(this));
		searchInput.addTextChangedListener(new ResourceSearchTextWatcher(this));
		
		// Both are null on first create; the adapter wraps the same list object that the search
		// button later clears and refills.
		if (products == null)
		{
			products = new ArrayList<MarketProductData>();
		}
		
		if (adapter == null)
		{
			adapter = new MarketListAdapter(this, products);
		}
		
		// The list stays empty until the search button is first pressed.
		resultList.setAdapter(adapter);
		
	}
	
	private List<MarketProductData> products;
	
	private MarketListAdapter adapter;
	
	private TextView searchButton;
	
	private ListView resultList;
	
	ImageView clearButton;
	
	EditText searchInput;
}
