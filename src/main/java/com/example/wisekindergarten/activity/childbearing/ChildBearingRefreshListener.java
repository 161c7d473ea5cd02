/*
 * Turns the list's pull gestures into requests for 10 entries. Each request is anchored on a
 * bulletin id from the activity's current list and filtered by the activity's childType. loadMode
 * is set first, so the activity's shared callbacks know whether to append or prepend the response.
 */
package com.example.wisekindergarten.activity.childbearing;

import com.example.wisekindergarten.logic.ChildBearListRequester;
import com.example.wisekindergarten.widget.view.XListViewListener;

final class ChildBearingRefreshListener implements XListViewListener {

	private final ChildBearingActivity activity;

	/**
	 * 包私有构造函数。
	 */
	ChildBearingRefreshListener(ChildBearingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		activity.loadMode = 1;
		ChildBearListRequester requester = new ChildBearListRequester();
		requester.subject = activity.childType;
		if (activity.bearingList == null
				|| activity.bearingList.size() == 0) {
			// With no entries there is no anchor, so 0 is sent, the same as the initial load.
			requester.bulletinId = 0;
		} else {
			int size = activity.bearingList.size();
			// The anchor is the last entry, sent with direction 0. For example, ids [9,8,7] send
			// bulletinId 7, and onSuccess appends the reply.
			int bid = (activity.bearingList.get(size - 1).getBulletinId());
			requester.bulletinId = bid;
		}
		requester.count = 10;
		requester.direction = 0;
		requester.requestChildBearList(activity, activity);
	}

	@Override
	public final void onRefresh() {
		activity.loadMode = 2;
		ChildBearListRequester requester = new ChildBearListRequester();
		requester.subject = activity.childType;
		if (activity.bearingList == null
				|| activity.bearingList.size() == 0) {
			requester.bulletinId = 0;
		} else {
			// 获取list中第一个元素的Id
			int bid = activity.bearingList.get(0).getBulletinId();
			// For example, ids [9,8,7] send 9 with direction 1, and onSuccess puts the reply ahead
			// of the list.
			requester.bulletinId = bid;
		}
		requester.count = 10;
		requester.direction = 1;// 表示从前面加载
		requester.requestChildBearList(activity, activity);
	}

}
