/*
 * Turns the XListView gestures of ResourceMarketActivity into delayed messages on its
 * refreshListener handler: a refresh sends code 1 and a load-more sends code 2, each one second
 * later.
 */
package com.example.wisekindergarten.activity.market;

import com.example.wisekindergarten.widget.view.XListViewListener;

final class ResourceMarketListener
implements XListViewListener
{

  final ResourceMarketActivity activity;

  ResourceMarketListener(ResourceMarketActivity activity) {
    this.activity = activity;
  }

  public final void onLoadMore()
  {
    this.activity.refreshListener.sendEmptyMessageDelayed(2, 1000L);
  }

  public final void onRefresh()
  {
    this.activity.refreshListener.sendEmptyMessageDelayed(1, 1000L);
  }
}
