/*
 * Shows point products in a grid with two tabs. The exchange tab hands the product list back to
 * the adapter, and the record tab swaps in an empty list. onCreate fills the list with twelve
 * references to one blank PointProduct.
 */
package com.example.wisekindergarten.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.adapter.account.PointProductAdapter;
import com.example.wisekindergarten.model.PointProduct;

import java.util.ArrayList;

public class PointMgrActivity extends BaseActivity implements OnClickListener
{
	private GridView pointGrid;
	private PointProductAdapter pointAdapter;
	private LinearLayout exchangeLayout;
	private LinearLayout recordLayout;
	private ArrayList<PointProduct> products = new ArrayList<PointProduct>();

	@Override
	public void onClick(View view)
	{
		switch(view.getId()) {
		case R.id.title_leftImageView:
			finish();
			break;
		case R.id.ll_point_exchange:
			// Re-sets the same products list, so switching back from the record tab restores all
			// twelve cells.
			pointAdapter.setProducts(products);
			break;
		case R.id.ll_exchange_record:
			// A new empty list is passed each time, so the exchange-record tab shows an empty
			// grid.
			pointAdapter.setProducts(new ArrayList<PointProduct>());
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_point_mgr);

		initTitleBar();

		setMidTxt(R.string.point_mgr);

		mLeftImg.setOnClickListener(this);

		pointGrid = (GridView) findViewById(R.id.gv_pointList);

		exchangeLayout = (LinearLayout) findViewById(R.id.ll_point_exchange);
		exchangeLayout.setOnClickListener(this);
		recordLayout = (LinearLayout) findViewById(R.id.ll_exchange_record);
		recordLayout.setOnClickListener(this);

		// A single instance is added twelve times, so every grid cell refers to the same object,
		// and a change to it shows in all twelve.
		PointProduct p1 = new PointProduct();
		products.add(p1);
		products.add(p1);
		products.add(p1);
		products.add(p1);
		products.add(p1);
		products.add(p1);
		products.add(p1);
		products.add(p1);
		products.add(p1);
		products.add(p1);
		products.add(p1);
		products.add(p1);
		pointAdapter = new PointProductAdapter(this, products);
		pointGrid.setAdapter(pointAdapter);
	}

}
