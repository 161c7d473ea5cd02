/*
 * Caches the name view of one finished-student row for reuse.
 */
package com.example.wisekindergarten.adapter;

import android.widget.TextView;

final class FinishedStudentViewHolder {
	public TextView nameView;
}
