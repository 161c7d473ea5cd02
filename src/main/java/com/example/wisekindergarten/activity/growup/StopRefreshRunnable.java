/*
 * When run, ends both the refresh and the load-more indicators of the parent records list;
 * onRefresh posts it with a delay.
 */
package com.example.wisekindergarten.activity.growup;

/**
 * 结束XListview的刷新或加载的任务类
 *
 */
final class StopRefreshRunnable implements Runnable {
    final ParentGrowUpDetailActivity activity;

    StopRefreshRunnable(ParentGrowUpDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();
    }
}
