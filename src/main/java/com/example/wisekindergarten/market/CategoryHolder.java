/*
 * Caches the child views of one category row, so getView looks them up only when a row is first
 * inflated.
 */
package com.example.wisekindergarten.market;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class CategoryHolder {

    RelativeLayout container;
    TextView name;
    View dividerLine;
    View footer;

    final CategoryAdapter adapter;

    CategoryHolder(CategoryAdapter categoryAdapter) {
        super();
        this.adapter = categoryAdapter;
    }
}
