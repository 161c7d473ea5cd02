/*
 * Caches the views of one ranked row, including the rank number; getView fills it once per
 * inflated row and reads it back from the view's tag on reuse.
 */
package com.example.wisekindergarten.market;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class MarketRankHolder {

    Button actionButton;
    ImageView cover;
    TextView author;
    RelativeLayout container;
    View dividerLine;
    View footer;
    TextView name;
    TextView price;
    TextView rank;
    TextView readCount;
    final MarketRankAdapter owner;

    MarketRankHolder(MarketRankAdapter marketRankAdapter)
    {
        super();
        owner = marketRankAdapter;
    }
}
