/*
 * A one-shot global layout listener that copies the header content's laid-out height into
 * headerContentHeight, the pull distance that arms a refresh. After it removes itself, later
 * layouts no longer update that threshold.
 */
package com.example.wisekindergarten.widget.view;

import android.view.ViewTreeObserver;

/**
 * 头部内容高度监听
 */
 final class XListViewHeightListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final XListView listView;

	XListViewHeightListener(XListView args)
	{
		listView = args;
	}
	
	
	@Override
	public final void onGlobalLayout()
	{
		listView.headerContentHeight = listView.headerContentLayout.getHeight();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
		
}
