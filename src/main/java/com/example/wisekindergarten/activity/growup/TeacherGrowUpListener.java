/*
 * Forwards the list's pull gestures to the teacher grow-up detail screen. Each callback first
 * records a load type on the activity, 1 for load more and 2 for refresh, and only then starts the
 * matching static load method, so the type is already set when that load begins.
 */
package com.example.wisekindergarten.activity.growup;

import com.example.wisekindergarten.widget.view.XListViewListener;

/**
 * <p>教师成长记录详情列表加载监听器</p>
 */
final class TeacherGrowUpListener implements XListViewListener {
    
    final TeacherGrowUpDetailActivity activity;
    
    TeacherGrowUpListener(TeacherGrowUpDetailActivity activity){
        this.activity = activity;
    }
    
    /**
     * 加载更多数据
     */
    @Override
    public final void onLoadMore(){
        activity.loadType = 1;
        TeacherGrowUpDetailActivity.loadMoreGrowUpRecords(activity);
    }

    /**
     * 刷新数据
     */
    @Override
    public final void onRefresh(){
        activity.loadType = 2;
        TeacherGrowUpDetailActivity.refreshGrowUpRecords(activity);
    }
}
