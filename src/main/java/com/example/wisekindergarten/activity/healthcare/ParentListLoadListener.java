/*
 * Bridges the parent list's pull gestures to the activity. Each gesture first records a load mode
 * on the activity (1 for load more, 2 for refresh) and then starts the matching request.
 */
package com.example.wisekindergarten.activity.healthcare;

import com.example.wisekindergarten.widget.view.XListViewListener;

final class ParentListLoadListener implements XListViewListener {

    final ParentHealthCareActivity activity;

    ParentListLoadListener(ParentHealthCareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.loadMode = 1;
        ParentHealthCareActivity.loadMoreRecords(activity);
    }

    @Override
    public final void onRefresh() {
        activity.loadMode = 2;
        ParentHealthCareActivity.refreshRecords(activity);
    }
}
