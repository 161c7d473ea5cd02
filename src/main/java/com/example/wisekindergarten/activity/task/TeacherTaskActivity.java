/*
 * Shows a teacher's tasks in a pull-to-refresh list, fetched 10 at a time. loadMode records which
 * request is pending: 3 for the initial load, 2 for refresh and 1 for load-more. onSuccess uses it
 * to replace or extend tasks and sends message 1 (after a refresh) or 2 (after a load-more) to
 * TeacherTaskHandler. refreshTasks and loadMoreTasks leave loadMode unchanged, so it must be set
 * before they are called. A successful return from the new-task screen reloads the first page.
 */
package com.example.wisekindergarten.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.adapter.HoodTaskCountAdapter;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.logic.TaskListRequester;
import com.example.wisekindergarten.model.HoodTaskData;
import com.example.wisekindergarten.model.TaskListResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.XListView;
import com.example.wisekindergarten.widget.view.XListViewListener;

import java.util.ArrayList;

public class TeacherTaskActivity extends BaseActivity implements OnClickListener,
		AdapterView.OnItemClickListener, ResultCallback {
	
	XListView listView;
	private LoadingDialog loadingDialog;
	private HoodTaskCountAdapter adapter;
	ArrayList<HoodTaskData> tasks = new ArrayList<HoodTaskData>();
	int loadMode = 3; // 1中为上拉刷新，2为下拉刷新 3为初始化
	private TeacherTaskHandler handler = null;
	
	/**
	 * Any RESULT_OK reloads, whatever the request code. loadTasks resets loadMode to 3, so the
	 * reply replaces the list.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,Intent data) {
		if(resultCode == Activity.RESULT_OK){
			loadTasks();
			loadingDialog.show();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftImageView:
			finish();
			break;
		case R.id.title_rightTextView2:
			Intent intent1 = new Intent();
			intent1.setClass(this, NewTaskActivity.class);
			startActivityForResult(intent1, 1);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_task);
		initTitleBar();
		setMidTxt(R.string.title_task_list);
		mLeftImg.setOnClickListener(this);
		mRightTV2.setVisibility(View.VISIBLE);
		Drawable requestdrawable = getResources().getDrawable(R.drawable.ic_action_write);
		requestdrawable.setBounds(0, 0, requestdrawable.getMinimumWidth(), requestdrawable.getMinimumHeight());
		mRightTV2.setCompoundDrawables(null, requestdrawable, null, null);
		mRightTV2.setText(getString(R.string.releaseTask));
		mRightTV2.setOnClickListener(this);
		listView = (XListView) findViewById(R.id.xlv_tasks);
		listView.setOnItemClickListener(this);
		// Load-more stays off until a page of 10 or more tasks arrives in onSuccess.
		listView.setPullLoadEnable(false);
		XListViewListener listener = new TeacherTaskListener(this);
		listView.setXListViewListener(listener);
		handler = new TeacherTaskHandler(this);
		loadingDialog = new LoadingDialogBuilder(this).build();
		if(adapter == null){
			adapter = new HoodTaskCountAdapter(this, tasks);
		}
		listView.setAdapter(adapter);
		loadTasks();
		loadingDialog.show();
	}
	
	@Override
	public void onError(AppApi.Action action, Object result) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// A failed refresh or load-more still sends its end message; a failed initial load sends
		// none.
		if (loadMode == 2) {
			handler.sendEmptyMessage(1);
		} else if (loadMode == 1) {
			handler.sendEmptyMessage(2);
		}
		if (result instanceof ResponseErrorMessage) {
			ResponseErrorMessage error = (ResponseErrorMessage) result;
			ToastUtil.show(this, error.getMessage());
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count the XListView headers, so these are subtracted; for example, with one
		// header, position 1 maps to tasks index 0.
		int headerCount = listView.getHeaderViewsCount();
		Intent intent = new Intent(this, TeacherTaskDetailActivity.class);
		intent.putExtra("HoodTaskData", tasks.get(position - headerCount));
		startActivity(intent);
	}
	
	@Override
	public void onSuccess(AppApi.Action action, Object result) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (action == AppApi.Action.JSON_TASK_LIST) {
			if (result instanceof TaskListResult) {
				TaskListResult taskListResult = (TaskListResult) result;
				ArrayList<HoodTaskData> datas = (ArrayList<HoodTaskData>) taskListResult.getData();
				// A null page becomes an empty list, so the branches below never see null.
				if (datas == null) {
					datas = new ArrayList<HoodTaskData>();
				}
				// Modes 3 and 2 replace the list, while mode 1 appends to it.
				if (loadMode == 3) {
					tasks = datas;
					adapter.setTasks(tasks);
				} else if (loadMode == 2) {
					if (datas != null) {
						int count = datas.size();
					}
					tasks = datas;
					adapter.setTasks(tasks);
					handler.sendEmptyMessage(1);
				} else if (loadMode == 1) {
					if (datas != null && datas.size() != 0) {
						tasks.addAll(datas);
						adapter.setTasks(tasks);
					} else {
						// An empty load-more page turns load-more off.
						listView.setPullLoadEnable(false);
					}
					handler.sendEmptyMessage(2);
				}
				// After an initial load or refresh, 10 or more tasks turn load-more on; for
				// example, 7 tasks leave the setting unchanged.
				if (loadMode != 1 && tasks.size() >= 10) {
					listView.setPullLoadEnable(true);
				}
			}
		}
	}
	
	/**
	 * Requests the first page: cursor bulletinId 0, up to 10 tasks.
	 */
	private void loadTasks() {
		loadMode = 3;
		UserData data = UserSessionHolder.getInstance().getUserData();
		TaskListRequester requester = new TaskListRequester();
		requester.organizationId = data.getOrganizationid();
		requester.userId = data.getUserid();
		requester.classId = data.getTeacherClassId();
		requester.bulletinId = 0; 
		requester.state = 0;
		requester.count = 10;
		requester.requestTaskList(this, this);
	}
	
	/**
	 * Sends the same first-page request as loadTasks but leaves loadMode as the caller set it.
	 */
	void refreshTasks() {
		UserData data = UserSessionHolder.getInstance().getUserData();
		TaskListRequester requester = new TaskListRequester();
		requester.organizationId = data.getOrganizationid();
		requester.userId = data.getUserid();
		requester.classId = data.getTeacherClassId();
		requester.bulletinId = 0; 
		requester.state = 0;
		requester.count = 10;
		requester.requestTaskList(this, this);
	}
	
	void loadMoreTasks() {
		UserData data = UserSessionHolder.getInstance().getUserData();
		TaskListRequester requester = new TaskListRequester();
		requester.organizationId = data.getOrganizationid();
		requester.userId = data.getUserid();
		requester.classId = data.getTeacherClassId();
		requester.state = 0;
		// 从已加载的最后一条任务之后继续加载
		if (tasks != null && tasks.size() != 0) {
			int size = tasks.size();
			// The cursor is the bulletinId of the last loaded task; with no tasks it falls back to
			// 0, which is the first-page request.
			requester.bulletinId = tasks.get(size - 1).getBulletinId();
		} else {
			requester.bulletinId = 0;
		}
		requester.count = 10;
		// Only this loader sets direction; the other two leave the requester's default.
		requester.direction = 0;
		requester.requestTaskList(this, this);
	}
}
