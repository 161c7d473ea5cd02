/*
 * Opens CategoryMarketActivity for one category, using the adapter's context to start it.
 */
package com.example.wisekindergarten.market;

import android.content.Intent;
import android.view.View;

import com.example.wisekindergarten.activity.market.CategoryMarketActivity;

final class CategoryClickListener implements View.OnClickListener {

	final CategoryAdapter adapter;

	private final String categoryName;

	/**
	 * A new listener is made on every bind, so the name always matches the row currently shown.
	 */
	CategoryClickListener(CategoryAdapter categoryAdapter,
			String categoryName) {

		super();
		this.adapter = categoryAdapter;
		this.categoryName = categoryName;
	}

	@Override
	public final void onClick(View view) {
		Intent i = new Intent();
		i.setClass(adapter.context, CategoryMarketActivity.class);
		// The target screen receives the category name under the key "CategoryName".
		i.putExtra("CategoryName",this.categoryName);
		adapter.context.startActivity(i);
	}
};
