/*
 * Forwards XListView pull events to the category activity's refreshHandler as delayed messages: a
 * refresh posts code 1 and a load-more posts code 2, each one second later. The field is read at
 * call time, so it must already be set.
 */
package com.example.wisekindergarten.activity.market;

import com.example.wisekindergarten.widget.view.XListViewListener;

final class CategoryRefreshListener
    implements XListViewListener
{

    final CategoryMarketActivity activity;
    
    CategoryRefreshListener(CategoryMarketActivity categorymarketactivity) {
      super();
        activity = categorymarketactivity;
    }
    
    @Override
    public final void onLoadMore() {
        activity.refreshHandler.sendEmptyMessageDelayed(2, 1000L);
    }
    
    @Override
    public final void onRefresh() {
        activity.refreshHandler.sendEmptyMessageDelayed(1, 1000L);
    }
}
