/*
 * Shows one task to its teacher and who has finished it. onCreate fills the content, creator,
 * time, finished-out-of-total count and attached images straight from the "HoodTaskData" extra. It
 * then requests the task info for the same bulletinId, with the loading dialog shown until either
 * callback dismisses it. onSuccess fills two grids: names still unfinished through
 * StringListAdapter and finished students through FinishedStudentAdapter.
 */
package com.example.wisekindergarten.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.adapter.StringListAdapter;
import com.example.wisekindergarten.adapter.FinishedStudentAdapter;
import com.example.wisekindergarten.adapter.image.ImageUrlAdapter;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.TaskInfoLogic;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.HoodTaskData;
import com.example.wisekindergarten.model.TaskDetail;
import com.example.wisekindergarten.model.TaskDetailResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.GridView;

import java.util.ArrayList;
import java.util.HashMap;

public class TeacherTaskDetailActivity extends BaseActivity implements OnClickListener, ResultCallback{
	
	private TextView contentText;
	private TextView creatorText;
	private TextView timeText;
	private TextView countText;
	private GridView imageGrid = null;
	
	private GridView unfinishedGrid = null;
	private GridView finishedGrid = null;
	
	private LoadingDialog loadingDialog;
	private HoodTaskData task;
	private TeacherTaskDetailHandler handler = null;
	
	/**
	 * Returns the task read from the intent in onCreate; it is null before onCreate or when the
	 * extra was absent.
	 */
	public final HoodTaskData getTask() {
		return task;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftImageView: {
			finish();
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_task_detail);
		initTitleBar();
		setMidTxt(R.string.title_task);
		mLeftImg.setOnClickListener(this);
		contentText = (TextView) findViewById(R.id.tv_task_content);
		contentText.setMaxLines(Integer.MAX_VALUE);
		creatorText = (TextView) findViewById(R.id.tv_task_creator);
		timeText = (TextView) findViewById(R.id.tv_task_time);
		countText = (TextView) findViewById(R.id.tv_task_count);
		imageGrid = (GridView) findViewById(R.id.gv_task_image);
		unfinishedGrid = (GridView) findViewById(R.id.gv_unfinished_task);
		finishedGrid = (GridView) findViewById(R.id.gv_finished_task);
		handler = new TeacherTaskDetailHandler(this);
		loadingDialog = new LoadingDialogBuilder(this).build();  
		Intent intent = this.getIntent();
		task = (HoodTaskData) intent.getSerializableExtra("HoodTaskData");
		if (task != null) {
			contentText.setText(task.getBulletinContent());
			creatorText.setText(task.getCreatedBy());
			timeText.setText(task.getCreationTime());
			int headCount = task.getHeadcount();
			// Finished = headcount minus unfinished; for example, 25 children with 7 unfinished
			// shows "18/25".
			int finishedCount = headCount - task.getUnfinishedCount();
			countText.setText(finishedCount + "/" + headCount);
			if (task.getImageUrls() != null) {
				imageGrid.setAdapter(new ImageUrlAdapter(this, task.getImageUrls()));
			}
		}
		new TaskInfoLogic();
		loadingDialog.show();
		int bulletinId = task.getBulletinId();
		UserData data = UserSessionHolder.getInstance().getUserData();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appCode", "YOUR_APP_CODE");
		params.put("organizationId", data.getOrganizationid());
		params.put("userId", data.getUserid());
		// The info request sends state 0, the same value the task list requests use.
		params.put("state", 0);
		params.put("bulletinId", bulletinId);
		new AppRequest(this, AppApi.Action.JSON_TASK_INFO, params, this).send();
	}
	
	@Override
	public void onError(AppApi.Action action, Object result) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Only a ResponseErrorMessage produces a toast; on any error both student grids stay
		// empty.
		if (result instanceof ResponseErrorMessage) {
			ResponseErrorMessage error = (ResponseErrorMessage) result;
			ToastUtil.show(this, error.getMessage());
		}
	}
	
	@Override
	public void onSuccess(AppApi.Action action, Object result) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if(action == AppApi.Action.JSON_TASK_INFO){
			// Other result types are ignored; each grid gets a new adapter, replacing any earlier
			// one.
			if (result instanceof TaskDetailResult) {
				TaskDetailResult detailResult = (TaskDetailResult) result;
				TaskDetail detail = detailResult.getData();
				
				ArrayList<String> unfinished = detail.getUnfinished();
				unfinishedGrid.setAdapter(new StringListAdapter(this, unfinished));
				
				ArrayList<TaskDetail.FinishedStudent> finished = detail.getFinished();
				finishedGrid.setAdapter(new FinishedStudentAdapter(this, finished));
			}
		}
	}
}
