/*
 * Clicking the footer starts loading more, as pulling past the threshold does.
 */
package com.example.wisekindergarten.widget.view;

import android.view.View;

/**
 * 对点击footer进行监听
 */
 final class XListViewFooterClickListener implements View.OnClickListener
{
	final XListView listView;

	XListViewFooterClickListener(XListView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void onClick(View v)
	{
		listView.startLoadMore();
	}

}
