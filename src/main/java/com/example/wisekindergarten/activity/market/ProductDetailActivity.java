/*
 * Shows one product passed in the intent's "MarketProductData" serializable extra. Name, author
 * and read count go straight to text views. The free flag picks the price text and the labels of
 * the two buttons. A WebView also loads a fixed page, with ProductDetailWebViewClient set as its
 * client. If the extra is missing, the views keep their layout defaults.
 */
package com.example.wisekindergarten.activity.market;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.model.MarketProductData;

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_leftImageView:
			finish();
			break;
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_market_product_detail);
		initTitleBar();
		setMidTxt(R.string.resource_market);
		mLeftImg.setVisibility(View.VISIBLE);
		mLeftImg.setOnClickListener(this);
		
		bottomBar = (RelativeLayout)findViewById(R.id.resource_market_tab_all);
		coverImage = (ImageView)findViewById(R.id.market_product_image);
		nameText = (TextView)findViewById(R.id.market_product_name);
		authorText = (TextView)findViewById(R.id.product_description_author);
		readNumText = (TextView)findViewById(R.id.product_description_visit_number);
		priceText = (TextView)findViewById(R.id.market_product_price);
		primaryButton = (Button)findViewById(R.id.market_product_buy_btn);
		secondaryButton = (Button)findViewById(R.id.market_product_read_btn);
		
		webView = (WebView)findViewById(R.id.market_product_description);
		webView.loadUrl("http://baidu.com");
		webView.setWebViewClient(new ProductDetailWebViewClient(this));
		
		// Null when the extra is absent, which the next check handles; a value of another type
		// would throw ClassCastException at this cast.
		MarketProductData data = (MarketProductData)this.getIntent().getSerializableExtra("MarketProductData");
		
		if (data != null)
		{
			nameText.setText(data.getProductName());
			authorText.setText(data.getAuthor());
			readNumText.setText(data.getReadNum());
			
			// Free products show a "free" price and favourite/view labels; other products show
			// getPrice() and preview/buy labels, so getPrice() is only read for paid items.
			if (data.getIsFree())
			{
				priceText.setText("免费");
				secondaryButton.setText("收藏");
				primaryButton.setText("查看");
			}
			else
			{
				priceText.setText(data.getPrice());
				secondaryButton.setText("试看");
				primaryButton.setText("购买");
			}
		}
	}
	
	private WebView webView;
	
	private RelativeLayout bottomBar;
	
	private ImageView coverImage;
	
	private TextView nameText;
	
	private TextView authorText;
	
	private TextView readNumText;
	
	private TextView priceText;
	
	private Button primaryButton;
	
	private Button secondaryButton;
	
}
