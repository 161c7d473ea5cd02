/*
 * Shows a parent the morning-check result for a student in read-only views. onCreate wires the
 * title bar, hides the result area and sends one request keyed by the logged-in user's id. The
 * loading dialog stays up until onSuccess or onError dismisses it. onSuccess fills in the photo,
 * name and health checkbox, plus the summary text for an unhealthy result; with no data the views
 * are reset instead.
 */
package com.example.wisekindergarten.activity.healthcare;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.MorningCheckLogic;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.StudentHealthData;
import com.example.wisekindergarten.model.StudentHealthDataResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.CircleImageView;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class ParentMorningCheckActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback {

	private LoadingDialog loadingDialog;
	private UserData userData;
	private View resultLayout;
	private CircleImageView photoView;
	private TextView nameView;
	private CheckBox healthCheckBox;
	private RelativeLayout summaryLayout;
	private EditText summaryEdit;
	private StudentHealthData studentHealth;

	/**
	 * Only the title bar's back image is handled here, and it closes the screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftImageView:
			this.finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parent_morning_check);

		initTitleBar();
		setMidTxt(R.string.morning_check);
		mLeftImg.setOnClickListener(this);

		// Kept invisible until a successful response with data arrives, so empty views are not
		// shown while loading.
		resultLayout = this.findViewById(R.id.ll_parent_health_morning_content);
		resultLayout.setVisibility(View.INVISIBLE);

		photoView = (CircleImageView) this
				.findViewById(R.id.civ_item_healthcare_photo);
		nameView = (TextView) this.findViewById(R.id.tv_health_student_name);
		healthCheckBox = (CheckBox) this
				.findViewById(R.id.cb_healthcare_signin);
		summaryLayout = (RelativeLayout) this
				.findViewById(R.id.rl_health_summary);
		summaryEdit = (EditText) this.findViewById(R.id.et_healthcare_summary);
		// The summary field only displays text, so focus, touch focus and input are all turned
		// off.
		summaryEdit.setFocusable(false);
		summaryEdit.setEnabled(false);
		summaryEdit.setFocusableInTouchMode(false);

		loadingDialog = new LoadingDialogBuilder(this).build();

		// The session must already hold user data, because its id is read directly to build the
		// request.
		userData = UserSessionHolder.getInstance().getUserData();
		new MorningCheckLogic();
		int userid = userData.getUserid();
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("appCode", "YOUR_APP_CODE");
		param.put("parentId", userid);
		// The activity is passed as the ResultCallback, so the reply arrives in onSuccess or
		// onError below, tagged with this action.
		AppRequest request = new AppRequest(this,
				AppApi.Action.JSON_STUDENT_MORNING_CHECK_RESULT, param, this);
		request.send();
		loadingDialog.show();

	}

	@Override
	public void onError(AppApi.Action tag, Object response) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Only a ResponseErrorMessage hides the result area and shows its message; other error
		// payloads just close the dialog.
		if (response instanceof ResponseErrorMessage) {
			resultLayout.setVisibility(View.INVISIBLE);
			ResponseErrorMessage errorMessage = (ResponseErrorMessage) response;
			ToastUtil.show(this, errorMessage.getMessage());
		}

	}

	@Override
	public void onSuccess(AppApi.Action tag, Object response) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Responses for other actions or of other types are ignored, apart from closing the
		// dialog.
		if (tag == AppApi.Action.JSON_STUDENT_MORNING_CHECK_RESULT
				&& response instanceof StudentHealthDataResult) {
			StudentHealthDataResult result = (StudentHealthDataResult) response;
			studentHealth = result.getData();
			if (studentHealth != null) {
				resultLayout.setVisibility(View.VISIBLE);
				// The default photo covers loading, an empty URL and a failed download. Caching in
				// memory and on disk avoids fetching the same photo again.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.icon_default_photo)
						.showImageForEmptyUri(R.drawable.icon_default_photo)
						.showImageOnFail(R.drawable.icon_default_photo)
						.cacheInMemory(true).cacheOnDisk(true).build();
				ImageLoader.getInstance().displayImage(
						studentHealth.getStudentPhotourl(), photoView, options);
				nameView.setText(studentHealth.getStudentName());
				healthCheckBox.setChecked(studentHealth.isHealth());
				// The checkbox mirrors the response's health flag and cannot be toggled by the
				// parent.
				healthCheckBox.setClickable(false);
				// A healthy result hides and clears the summary; an unhealthy one shows the
				// summary text from the response.
				if (studentHealth.isHealth()) {
					summaryLayout.setVisibility(View.GONE);
					summaryEdit.setText("");
					summaryEdit.setEnabled(false);
				} else {
					summaryLayout.setVisibility(View.VISIBLE);
					summaryEdit.setText(studentHealth.getCheckSummary());
					summaryEdit.setClickable(false);
				}
			} else {
				// With no data the views are reset to the default photo, an empty name and a
				// checked box. resultLayout is not made visible here, so it stays hidden as set in
				// onCreate.
				photoView.setImageResource(R.drawable.icon_default_photo);
				nameView.setText("");
				healthCheckBox.setChecked(true);
				healthCheckBox.setClickable(false);
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
