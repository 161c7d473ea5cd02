/*
 * Caches the views of one market list row; getView fills it when a row is inflated and reads it
 * back from the view's tag on reuse.
 */
package com.example.wisekindergarten.market;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class MarketListHolder {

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

	final MarketListAdapter adapter;

	MarketListHolder(MarketListAdapter marketListAdapter) {
		adapter = marketListAdapter;
	}
}
