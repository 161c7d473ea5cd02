/*
 * Opens ProductDetailActivity for the product bound to a ranked row, started from the adapter's
 * context.
 */
package com.example.wisekindergarten.market;

import android.content.Intent;
import android.view.View;

import com.example.wisekindergarten.activity.market.ProductDetailActivity;
import com.example.wisekindergarten.model.MarketProductData;

final class MarketRankClickListener implements View.OnClickListener {

    final MarketRankAdapter adapter;

    private final MarketProductData product;

    MarketRankClickListener(MarketRankAdapter marketRankAdapter, MarketProductData data) {
        super();
        this.adapter = marketRankAdapter;
        this.product = data;
    }

    @Override
    public final void onClick(View view) {
		Intent i = new Intent();
		// The product is passed under "MarketProductData", so its class must be a type putExtra
		// accepts, such as Serializable or Parcelable.
		i.putExtra("MarketProductData",this.product);
		i.setClass(this.adapter.context,ProductDetailActivity.class);
		this.adapter.context.startActivity(i);
    }
};
