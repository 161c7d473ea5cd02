/*
 * Caches the text view of one string-list row.
 */
package com.example.wisekindergarten.adapter;

import android.widget.TextView;

final class StringListViewHolder {
	public TextView textView;
}
