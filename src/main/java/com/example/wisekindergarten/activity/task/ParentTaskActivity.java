/*
 * Lists the tasks for the parent's class in a pull-to-refresh XListView, ten at a time. loadMode
 * records whether a reply belongs to the first load, a refresh or a load-more, and onSuccess and
 * onError branch on it. Pull gestures go to ParentTaskListListener, and the end of a refresh or
 * load-more is passed to ParentTaskHandler as message 1 or 2. Tapping a task opens the complete or
 * the incomplete detail screen, and a RESULT_OK from any screen started for a result reloads the
 * first page.
 */
package com.example.wisekindergarten.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.adapter.HoodTaskAdapter;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.logic.TaskListRequester;
import com.example.wisekindergarten.model.HoodTaskData;
import com.example.wisekindergarten.model.TaskListResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.XListView;

import java.util.ArrayList;

public class ParentTaskActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener, ResultCallback {

	XListView listView;
	/**
	 * Backing list shared with the adapter; onSuccess replaces it on a first load or refresh and
	 * appends to it on load-more.
	 */
	ArrayList<HoodTaskData> taskList = new ArrayList<HoodTaskData>();
	private HoodTaskAdapter taskAdapter;
	private LoadingDialog loadingDialog;
	// 3：首次加载，2：刷新，1：加载更多
	int loadMode = 3;
	/**
	 * Gets message 1 after a refresh ends and message 2 after a load-more ends, whether the
	 * request succeeded or failed.
	 */
	private ParentTaskHandler handler = null;

	/**
	 * Sets loadMode to 3 before the request, so the reply replaces the whole list. A bulletinId of
	 * 0 asks for the newest tasks.
	 */
	private void loadFirstPage() {
		this.loadMode = 3;
		UserData data = UserSessionHolder.getInstance().getUserData();
		TaskListRequester requester = new TaskListRequester();
		requester.organizationId = data.getOrganizationid();
		requester.userId = data.getUserid();
		requester.classId = data.getStudentClassId();
		requester.bulletinId = 0;
		requester.state = 1;
		requester.count = 10;
		requester.requestTaskList(this, this);
	}

	/**
	 * Sends the same request as the first load but leaves loadMode as it is, so the reply is
	 * handled by whatever mode is current when it arrives.
	 */
	void refreshTaskList() {
		UserData data = UserSessionHolder.getInstance().getUserData();
		TaskListRequester requester = new TaskListRequester();
		requester.organizationId = data.getOrganizationid();
		requester.userId = data.getUserid();
		requester.classId = data.getStudentClassId();
		requester.bulletinId = 0;
		requester.state = 1;
		requester.count = 10;
		requester.requestTaskList(this, this);
	}

	/**
	 * Pages by cursor: the bulletinId of the last loaded task marks the starting point. With ten
	 * tasks whose last id is 57, the request asks for ten tasks after 57. loadMode is not changed
	 * here.
	 */
	void loadMoreTaskList() {
		UserData data = UserSessionHolder.getInstance().getUserData();
		TaskListRequester requester = new TaskListRequester();
		requester.organizationId = data.getOrganizationid();
		requester.userId = data.getUserid();
		requester.classId = data.getStudentClassId();
		requester.state = 1;
		// 从当前列表最后一条之后开始加载
		if (taskList != null && taskList.size() != 0) {
			int size = taskList.size();
			requester.bulletinId = taskList.get(size - 1).getBulletinId();
		} else {
			requester.bulletinId = 0;
		}
		requester.count = 10;
		// direction is set only when loading more.
		requester.direction = 0;
		requester.requestTaskList(this, this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked, so any screen started for a result that returns
		// RESULT_OK triggers a full reload. Besides the incomplete detail screen started with code
		// 1, this includes anything else that BaseActivity might start.
		if (resultCode == RESULT_OK) {
			loadFirstPage();
			loadingDialog.show();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_leftImageView:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_parent_task);
		initTitleBar();
		setMidTxt(R.string.parent_task);
		mLeftImg.setOnClickListener(this);
		listView = (XListView) findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		// Load-more starts disabled and is enabled only once a first load or a refresh brings back
		// a full page.
		listView.setPullLoadEnable(false);
		ParentTaskListListener refreshListener = new ParentTaskListListener(
				this);
		listView.setXListViewListener(refreshListener);
		handler = new ParentTaskHandler(this);
		loadingDialog = new LoadingDialogBuilder(this).create();

		if (taskAdapter == null) {
			taskAdapter = new HoodTaskAdapter(this, taskList);
		}

		listView.setAdapter(taskAdapter);
		loadFirstPage();
		loadingDialog.show();
	}

	@Override
	public void onError(Action action, Object errorMessage) {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		
		// Ends the pull animation that is running: message 1 for a refresh, 2 for a load-more. A
		// failed first load sends no message.
		if (loadMode == 2) {
			handler.sendEmptyMessage(1);
		} else if (loadMode == 1) {
			handler.sendEmptyMessage(2);
		}
		if (errorMessage instanceof ResponseErrorMessage) {
			ToastUtil.show(this, ((ResponseErrorMessage) errorMessage).getMessage());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int indexViews = listView.getHeaderViewsCount();
		// XListView counts its header views in the position, so they are subtracted: with one
		// header, position 3 maps to taskList index 2.
		int taskPosition = position - indexViews;

		HoodTaskData data = taskList.get(taskPosition);

		if (data != null) {

			if (data.getIsComplete()) {
				Intent i = new Intent(this,
						ParentTaskCompleteDetailActivity.class);
				UserData ud = UserSessionHolder.getInstance().getUserData();
				// The user id is sent as a String; the detail screen parses it back to an int.
				i.putExtra("userId", String.valueOf(ud.getUserid()));
				i.putExtra("HoodTaskData", data);
				startActivity(i);

			} else {
				Intent i = new Intent(this,
						ParentTaskNoCompleteDetailActivity.class);
				i.putExtra("HoodTaskData", data);
				// Started for a result so a RESULT_OK on return reloads the list in
				// onActivityResult.
				startActivityForResult(i, 1);
			}

		}
	}

	@Override
	public void onSuccess(Action action, Object result) {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		if (action == AppApi.Action.JSON_TASK_LIST) {
			if (result instanceof TaskListResult) {
				TaskListResult taskResult = (TaskListResult) result;
				ArrayList<HoodTaskData> data = (ArrayList<HoodTaskData>) taskResult
						.getData();
				// A missing data list is treated as empty, so the code below never needs a null
				// check.
				if (data == null) {
					data = new ArrayList<HoodTaskData>();
				}
				if (loadMode == 3) {
					// The list object from the reply becomes the backing list, and the adapter
					// gets that same reference.
					taskList = data;
					taskAdapter.setTasks(taskList);
				} else if (loadMode == 2) {
					taskList = data;
					taskAdapter.setTasks(taskList);
					handler.sendEmptyMessage(1);
				} else if (loadMode == 1) {
					if (data == null || data.size() == 0) {
						// An empty load-more page means there are no older tasks, so pull-to-load
						// is turned off.
						listView.setPullLoadEnable(false);
					} else {
						taskList.addAll(data);
						taskAdapter.setTasks(taskList);
					}
					handler.sendEmptyMessage(2);
				}
				// Ten is the page size asked for: a first load or refresh of ten or more tasks
				// turns load-more on, while seven leaves it as it was.
				if (loadMode != 1 && taskList.size() >= 10) {
					listView.setPullLoadEnable(true);
				}
			}
		}
	}
}
