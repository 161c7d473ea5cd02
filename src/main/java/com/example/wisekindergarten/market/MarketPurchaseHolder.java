/*
 * Caches the views of one purchase row; getView fills it once when the row is inflated and gets it
 * back from the view's tag when the row is reused.
 */
package com.example.wisekindergarten.market;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class MarketPurchaseHolder {
	Button actionButton;
	ImageView cover;
	TextView author;
	RelativeLayout container;
	View dividerLine;
	View footer;
	TextView name;
	TextView price;
	TextView readCount;
	TextView extra;

	final MarketPurchaseAdapter adapter;

	MarketPurchaseHolder(MarketPurchaseAdapter marketPurchaseAdapter) {
		adapter = marketPurchaseAdapter;
	}
}
