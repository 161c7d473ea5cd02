package com.example.wisekindergarten.widget.view;

import android.widget.AbsListView;

/**
 * 继承AbsListView.OnScrollListener的自定义滚动监听
 */
public interface XListViewScrollListener extends AbsListView.OnScrollListener{
    
}
