/*
 * Teacher-facing list of health-care entries with pull-to-refresh and load-more paging, plus title
 * buttons for publishing an entry and opening the morning check. Every request reports to
 * onSuccess or onError. Both read loadMode to decide whether to replace, prepend or append the
 * page, then ask the handler to stop the list's animation. TeacherListLoadListener sets loadMode
 * and builds paged requests, while loadFirstPage resets to mode 3.
 */
package com.example.wisekindergarten.activity.healthcare;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.adapter.health.HealthCareAdapter;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.HealthCareListRequest;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.model.HealthCareData;
import com.example.wisekindergarten.model.HealthCareListResult;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.XListView;

import java.util.ArrayList;

public class TeacherHealthCareActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, ResultCallback {

	/**
	 * Created with the activity, so its messages run on the main thread and can touch listView.
	 */
	private TeacherHealthCareHandler handler = new TeacherHealthCareHandler(
			this);
	XListView listView;
	private HealthCareAdapter adapter;
	private LoadingDialog loadingDialog;
	ArrayList<HealthCareData> healthCareList;
	// 3: first page, 2: pull to refresh, 1: load more
	int loadMode = 3;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK, such as after publishing from NewHealthCareActivity, reloads the whole
		// list from the first page.
		if (resultCode == RESULT_OK) {
			loadFirstPage();
			loadingDialog.show();
		}
	}

	private void loadFirstPage() {
		loadMode = 3;
		HealthCareListRequest request = new HealthCareListRequest();
		request.bulletinId = 0;
		// A page holds up to 10 entries, and onSuccess enables load-more only once the list
		// reaches that size.
		request.count = 10;
		request.load(this, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftImageView:
			this.finish();
			break;
		case R.id.title_rightTextView2: {
			Intent intent = new Intent();
			intent.setClass(this, NewHealthCareActivity.class);
			startActivityForResult(intent, 1);
			break;
		}
		case R.id.title_rightTextView3: {
			Intent intent2 = new Intent(this, MorningCheckActivity.class);
			startActivity(intent2);

		}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_health_care);

		initTitleBar();
		setMidTxt(R.string.title_healthcare);
		mLeftImg.setOnClickListener(this);

		mRightTV2.setVisibility(View.VISIBLE);
		Drawable iconPic = getResources().getDrawable(R.drawable.icon_news_pic);
		iconPic.setBounds(0, 0, iconPic.getMinimumWidth(),
				iconPic.getMinimumHeight());
		mRightTV2.setCompoundDrawables(null, iconPic, null, null);
		mRightTV2.setText(getString(R.string.healthcare_publish));
		mRightTV2.setOnClickListener(this);
		mRightTv3.setVisibility(View.VISIBLE);
		Drawable iconPic2 = getResources()
				.getDrawable(R.drawable.icon_db_morning);
		iconPic2.setBounds(0, 0, iconPic.getMinimumWidth(),
				iconPic.getMinimumHeight());
		mRightTv3.setCompoundDrawables(null, iconPic2, null, null);
		mRightTv3.setText(getString(R.string.healthcare_morning_check));
		mRightTv3.setOnClickListener(this);

		listView = (XListView) this.findViewById(R.id.lv_healthcare);
		TeacherListLoadListener loadListener = new TeacherListLoadListener(this);
		listView.setXListViewListener(loadListener);
		listView.setOnItemClickListener(this);
		// Load-more stays off until a first page or a refresh brings the list to at least 10
		// entries.
		listView.setPullLoadEnable(false);
		loadingDialog = new LoadingDialogBuilder(this).build();

		if (healthCareList == null) {
			healthCareList = new ArrayList<HealthCareData>();
		}
		if (adapter == null) {
			adapter = new HealthCareAdapter(this, healthCareList);
		}
		listView.setAdapter(this.adapter);
		loadFirstPage();
		loadingDialog.show();

	}

	@Override
	public void onError(AppApi.Action tag, Object response) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// The list's spinner must stop even on failure. Mode 2 (refresh) maps to message 1 and
		// mode 1 (load more) to message 2; mode 3 relies on the loading dialog only.
		if (loadMode == 2) {
			handler.sendEmptyMessage(1);
		} else if (loadMode == 1) {
			handler.sendEmptyMessage(2);
		}
		if (response instanceof ResponseErrorMessage) {
			ResponseErrorMessage errorMessage = (ResponseErrorMessage) response;
			ToastUtil.show(this, errorMessage.getMessage());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// position counts header views, so with one header a tap at position 1 maps to index 0 of
		// healthCareList.
		int offSize = listView.getHeaderViewsCount();
		Intent intent = new Intent(this, HealthCareDetailActivity.class);
		intent.putExtra("HealthCareData", healthCareList.get(position - offSize));

		startActivity(intent);

	}

	@Override
	public void onSuccess(AppApi.Action tag, Object response) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (tag == AppApi.Action.JSON_HEALTH_CARE_LIST
				&& response instanceof HealthCareListResult) {
			HealthCareListResult result = (HealthCareListResult) response;
			ArrayList<HealthCareData> list = result.getData();
			// Mode 3 replaces the list outright, using an empty list when the response has none.
			if (loadMode == 3) {
				healthCareList = (list != null) ? list
						: new ArrayList<HealthCareData>();
				adapter.setHealthDataList(healthCareList);
			} else if (loadMode == 2) {
				if ((list != null) && (list.size() != 0)) {
					// Refreshed entries go in front: 2 new entries plus 10 old ones give 12, with
					// the new ones on top.
					list.addAll(healthCareList);
					healthCareList = list;
					adapter.setHealthDataList(healthCareList);
				}
				handler.sendEmptyMessage(1);
			} else if (loadMode == 1) {

				// An empty page turns load-more off; otherwise the page is appended after the
				// current entries.
				if ((list == null) || (list.size() == 0)) {
					listView.setPullLoadEnable(false);
				} else {
					healthCareList.addAll(list);
					adapter.setHealthDataList(healthCareList);
				}
				handler.sendEmptyMessage(2);
			}
			// After a first page or a refresh, 10 or more entries turn load-more on, while a first
			// page of 7 leaves it off. Load-more itself never re-enables it.
			if (loadMode != 1 && healthCareList.size() >= 10) {
				listView.setPullLoadEnable(true);
			}

		}

	}
}
