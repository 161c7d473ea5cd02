/*
 * Turns the parent list's pull gestures into record requests. Each method first sets the screen's
 * loadType so that onSuccess knows whether to replace or append. It then sends a ten-record
 * request with the screen as the callback.
 */
package com.example.wisekindergarten.activity.growup;

import com.example.wisekindergarten.logic.GrowUpListRequest;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.widget.view.XListViewListener;

/**
 * XListView的监听器
 *
 */
final class ParentGrowUpListListener implements XListViewListener {
    final ParentGrowUpDetailActivity activity;

    ParentGrowUpListListener(ParentGrowUpDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        this.activity.loadType = 1;
        UserData userData = UserSessionHolder.getInstance().getUserData();

        GrowUpListRequest request = new GrowUpListRequest();
        request.type = 1; //  区分是教师还是家长
        request.userId = userData.getUserid();
        // Paging starts from the last record shown. For example, with 10 records it reads the
        // creation time of records.get(9) and asks for the next 10 with direction 0; with no
        // records it sends 0.
        if ( null == this.activity.records || this.activity.records.size() == 0 ) {
            request.creationTime = 0;
        } else {
            int index = this.activity.records.size();
            request.creationTime = this.activity.records.get(index-1).getCreationTime();
        }
        request.count = 10;
        request.direction = 0;

        request.load(this.activity, this.activity);
    }

    @Override
    public final void onRefresh() {
        this.activity.loadType = 2;
        UserData userData = UserSessionHolder.getInstance().getUserData();

        GrowUpListRequest request = new GrowUpListRequest();
        request.type = 1; //  区分是教师还是家长
        request.userId = userData.getUserid();
        // A refresh asks for the first page again, the same request as the initial load.
        request.creationTime = 0;
        request.count = 10;
        request.direction = 1;

        request.load(this.activity, this.activity);
    }
}
