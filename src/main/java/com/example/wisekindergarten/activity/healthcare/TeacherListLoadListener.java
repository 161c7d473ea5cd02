/*
 * Turns the teacher list's pull gestures into paged HealthCareListRequest calls of 10 entries,
 * anchored on an existing entry's bulletin id. Each gesture first sets loadMode so onSuccess knows
 * how to merge the page.
 */
package com.example.wisekindergarten.activity.healthcare;

import com.example.wisekindergarten.logic.HealthCareListRequest;
import com.example.wisekindergarten.widget.view.XListViewListener;

import com.example.wisekindergarten.model.HealthCareData;

final class TeacherListLoadListener implements XListViewListener {

	TeacherListLoadListener(TeacherHealthCareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		activity.loadMode = 1;
		HealthCareListRequest request = new HealthCareListRequest();

		// Load more anchors on the last entry with direction 0; an empty or null list falls back
		// to bulletinId 0.
		if ((activity.healthCareList != null)
				&& (activity.healthCareList.size() != 0)) {
			int i = activity.healthCareList.size();
			HealthCareData data = activity.healthCareList.get(i - 1);
			request.bulletinId = data.getBulletinId();

		} else {
			request.bulletinId = 0;
		}
		request.count = 10;
		request.direction = 0;
		request.load(activity, activity);

	}

	@Override
	public final void onRefresh() {
		activity.loadMode = 2;
		HealthCareListRequest healthCareListRequest = new HealthCareListRequest();
		// Refresh anchors on the first entry with direction 1, again falling back to 0 when
		// nothing is loaded.
		if ((activity.healthCareList != null)
				&& (activity.healthCareList.size() != 0)) {
			HealthCareData data = activity.healthCareList.get(0);
			healthCareListRequest.bulletinId = data.getBulletinId();
		} else {
			healthCareListRequest.bulletinId = 0;
		}
		healthCareListRequest.count = 10;
		healthCareListRequest.direction = 1;
		healthCareListRequest.load(activity, activity);
	}

	final TeacherHealthCareActivity activity;
}
