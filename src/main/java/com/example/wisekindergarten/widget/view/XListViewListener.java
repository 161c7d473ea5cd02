/*
 * Callbacks fired on release past a pull threshold or on a footer click; the caller answers with
 * stopRefresh or stopLoadMore.
 */
package com.example.wisekindergarten.widget.view;

/**
 * 监听下拉刷新与加载更多
 */
public interface XListViewListener {
    void onLoadMore();
    void onRefresh();
}
