/*
 * Opens ProductDetailActivity for the product bound to a market list row, starting it from the
 * adapter's context.
 */
package com.example.wisekindergarten.market;

import android.content.Intent;
import android.view.View;

import com.example.wisekindergarten.activity.market.ProductDetailActivity;
import com.example.wisekindergarten.model.MarketProductData;

final class MarketListClickListener implements View.OnClickListener {

	final MarketListAdapter adapter;

	private final MarketProductData product;

	MarketListClickListener(MarketListAdapter marketListAdapter,
			MarketProductData product) {

		super();
		this.adapter = marketListAdapter;
		this.product = product;
	}

	@Override
	public final void onClick(View view) {

		Intent i = new Intent();
		// The whole product object travels in the intent under "MarketProductData", so its class
		// must be a type putExtra accepts, such as Serializable or Parcelable.
		i.putExtra("MarketProductData", this.product);
		i.setClass(this.adapter.context, ProductDetailActivity.class);
		this.adapter.context.startActivity(i);
	}
};
