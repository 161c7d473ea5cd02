/*
 * Click listener that StringListAdapter attaches to each row's text view; it keeps a reference to
 * that adapter.
 */
package com.example.wisekindergarten.adapter;

import android.view.View;

final class StringListClickListener implements View.OnClickListener {
	final StringListAdapter adapter;

	StringListClickListener(StringListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

	}

}
