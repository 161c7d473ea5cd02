/*
 * Lets a teacher review and submit the daily morning check for a class. onCreate requests the
 * health records for the current user's organization and class, and onSuccess hands them to a
 * StudentCheckAdapter, locking editing when the first record shows the check was already made. The
 * commit button turns the adapter's entries into a JSON array and posts it; a successful commit
 * closes the screen, while a failure only shows the server message. Both requests share one
 * loading dialog, which each callback dismisses.
 */
package com.example.wisekindergarten.activity.healthcare;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.adapter.health.StudentCheckAdapter;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.MorningCheckCommitLogic;
import com.example.wisekindergarten.logic.MorningCheckLogic;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.StudentCheckData;
import com.example.wisekindergarten.model.StudentHealthData;
import com.example.wisekindergarten.model.StudentHealthDataListResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * <p>晨检</p>
 */
public class MorningCheckActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

	private ListView listView; // 晨检列表
	private LoadingDialog loadingDialog; // 加载等待框
	private UserData currentUser; // 当前用户信息
	/**
	 * Set only from the first record's state in onSuccess; while it is true the commit button
	 * shows a warning instead of sending.
	 */
	private boolean committed = false; // 是否已提交晨检数据
	private StudentCheckAdapter checkAdapter;
	private ArrayList<StudentHealthData> studentHealthData; // 学生健康数据列表
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftImageView:
			finish();
			break;
		case R.id.title_rightTextView1:
			if (committed) {
				ToastUtil.showToast(this, "每天只能提交一次晨检数据");
				break;
			}
			MorningCheckCommitLogic morningCheckLogic = new MorningCheckCommitLogic();
			ArrayList<StudentCheckData> studentCheckDataList = checkAdapter.buildCheckList();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("appCode", "YOUR_APP_CODE");
			// The Gson string is parsed back into an org.json JSONArray so that the parameter is
			// an array value rather than a quoted string. If parsing throws, null is stored under
			// studentList and the request is still sent.
			Gson gson = new GsonBuilder().create();
			String json = gson.toJson(studentCheckDataList);
			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray(json);
			} catch (Exception e) {
				e.printStackTrace();
			}
			params.put("studentList", jsonArray);
			new AppRequest(this, Action.JSON_COMMIT_MORNING_CHECK, params, this).send();
			// Shown after send; whichever of onSuccess or onError arrives dismisses it.
			loadingDialog.show();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_morningcheck);

		initTitleBar();
		setMidTxt(R.string.title_morning_check);
		mLeftImg.setOnClickListener(this);

		mRightTv.setVisibility(View.VISIBLE);
		mRightTv.setText(R.string.title_commit);
		mRightTv.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.morningcheck_student_list);
		loadingDialog = new LoadingDialogBuilder(this).build();
		// The guards keep an existing list or adapter. On a fresh create both start empty, so the
		// list shows nothing until the response arrives.
		if (studentHealthData == null) {
			studentHealthData = new ArrayList<StudentHealthData>();
		}
		if (checkAdapter == null) {
			checkAdapter = new StudentCheckAdapter(this, studentHealthData);
		}
		listView.setAdapter(checkAdapter);

		// 请求晨检数据
		currentUser = UserSessionHolder.getInstance().getUserData();
		MorningCheckLogic logic = new MorningCheckLogic();
		// Assumes a logged-in session, because the user data is dereferenced directly for its
		// organization and class ids.
		int organizationId = currentUser.getOrganizationid();
		int classId = currentUser.getTeacherClassId();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appCode", "YOUR_APP_CODE");
		params.put("organizationId", organizationId);
		params.put("classId", classId);
		new AppRequest(this, Action.JSON_MORNING_CHECK, params, this).send();
		loadingDialog.show();

	}

	/**
	 * 处理请求错误
	 */
	@Override
	public void onError(Action action, Object body) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		// Error bodies of any other type close the dialog without a message.
		if (body instanceof ResponseErrorMessage) {
			ResponseErrorMessage errorMessage = (ResponseErrorMessage) body;
			ToastUtil.showToast(this, errorMessage.getMessage());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 处理请求成功
	 */
	@Override
	public void onSuccess(Action action, Object body) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		// Both requests report to this one callback, so the action decides which branch applies.
		if (action == Action.JSON_MORNING_CHECK) {
			if (body instanceof StudentHealthDataListResult) {
				StudentHealthDataListResult result = (StudentHealthDataListResult) body;

				studentHealthData = result.getData();
				if (studentHealthData != null && studentHealthData.size() > 0) {
					// Only the first record decides. State 0 or 1 marks today's check as committed
					// and read-only, while any other state, say 2, leaves it editable. An empty or
					// null list keeps the previous flag and editability.
					StudentHealthData data = studentHealthData.get(0);
					if (data.getState() == 0 || data.getState() == 1) {
						committed = true;
						checkAdapter.setEditable(false);
					} else {
						committed = false;
						checkAdapter.setEditable(true);
					}
				}
				// Called even for a null or empty result, so the adapter always receives what the
				// server sent.
				checkAdapter.setHealthList(studentHealthData);
			}
		} else if (action == Action.JSON_COMMIT_MORNING_CHECK) {
			ToastUtil.showToast(this, "提交成功");
			finish();
		}

	}

}
