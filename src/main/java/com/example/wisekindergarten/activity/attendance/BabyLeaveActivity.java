/*
 * Collects a parent's leave request and submits it. A date picker and two bottom popups write
 * leaveDate, leaveTime and leaveType into this activity through package-private fields, using the
 * LeaveDateSetListener, LeaveTimeClickListener and LeaveTypeClickListener classes. The submit
 * button checks all three fields, sends an AppRequest with this activity as its callback and shows
 * a loading dialog. onSuccess or onError later hides that dialog. The activity closes only when a
 * leave action succeeds.
 */
package com.example.wisekindergarten.activity.attendance;

import android.app.DatePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.logic.LeaveLogic;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.CommonResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 家长请假操作
 */
public class BabyLeaveActivity extends BaseActivity implements OnClickListener,
		ResultCallback {

	private RelativeLayout dateLayout;// 请假日期
	private RelativeLayout timeLayout;// 请假时间
	private RelativeLayout typeLayout;// 请假类型

	TextView dateText;
	TextView timeText;
	TextView typeText;
	private EditText summaryInput;
	private LoadingDialog loadingDialog;

	// -1 until the user picks a value
	int leaveTime = -1;
	int leaveType = -1;
	/**
	 * Stays null until LeaveDateSetListener stores a "yyyy-MM-dd" string, so submit treats empty
	 * or null as not yet chosen.
	 */
	String leaveDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baby_leave);

		// Must run before the title-bar fields below are used, because initTitleBar looks them up.
		// If the layout has no titleView, they stay null.
		initTitleBar();
		setMidTxt(R.string.ask_for_leave);
		mLeftImg.setOnClickListener(this);
		mLeftImg.setVisibility(View.INVISIBLE);
		mLeftTv.setVisibility(View.VISIBLE);
		mLeftTv.setText(R.string.cancel);
		mLeftTv.setOnClickListener(this);

		mRightTv.setVisibility(View.VISIBLE);
		mRightTv.setText(R.string.submit);
		mRightTv.setOnClickListener(this);

		dateLayout = (RelativeLayout) findViewById(R.id.leave_date_layout);
		dateLayout.setOnClickListener(this);

		timeLayout = (RelativeLayout) findViewById(R.id.leave_time_layout);
		timeLayout.setOnClickListener(this);

		typeLayout = (RelativeLayout) findViewById(R.id.leave_type_layout);
		typeLayout.setOnClickListener(this);

		dateText = (TextView) findViewById(R.id.leave_date_text);
		timeText = (TextView) findViewById(R.id.leave_time_text);
		typeText = (TextView) findViewById(R.id.leave_type_text);
		summaryInput = (EditText) findViewById(R.id.summary_input);
		// A single dialog is built here and reused for each submit. The callbacks dismiss it only
		// when it is showing.
		loadingDialog = new LoadingDialogBuilder(this).create();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftTextView1:
			finish();
			break;
		case R.id.title_rightTextView1:
			// The checks run in the order date, time, type. The first missing value produces the
			// only toast, and nothing is sent until all three are set.
			if (StringUtils2.isEmpty(leaveDate)) {
				ToastUtil.show(this, "请选择请假日期");
			} else if (leaveTime == -1) {
				ToastUtil.show(this, "请选择请假时间");
			} else if (this.leaveType == -1) {
				ToastUtil.show(this, "请选择请假类型");
			} else {
				String summary = summaryInput.getText().toString();
				new LeaveLogic();
				// Expects a logged-in user held by UserSessionHolder.
				UserData userData = UserSessionHolder.getInstance().getUserData();

				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("appCode", "YOUR_APP_CODE");
				params.put("userId", userData.getUserid());
				params.put("leaveDate", leaveDate);
				params.put("leaveTime", leaveTime);
				params.put("leaveType", leaveType);
				params.put("summary", summary);
				// Completion arrives through onSuccess or onError on this activity, because it is
				// passed as the callback.
				new AppRequest(this, Action.JSON_STUDENT_LEAVE, params, this)
						.send();
				// The dialog is shown after send() returns, so a callback that runs synchronously
				// could find it not yet showing.
				loadingDialog.show();
			}
			break;

		case R.id.leave_date_layout:
			// The picker opens on today's date. The same Calendar goes to the listener, which
			// overwrites its fields with the picked date.
			Calendar c = Calendar.getInstance();
			LeaveDateSetListener listener = new LeaveDateSetListener(this, c);
			DatePickerDialog di = new DatePickerDialog(BabyLeaveActivity.this,
					listener, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
					c.get(Calendar.DAY_OF_MONTH));
			di.show();
			break;
		case R.id.leave_time_layout:
			((InputMethodManager) getSystemService("input_method"))
					.hideSoftInputFromWindow(summaryInput.getWindowToken(), 0);
			// The first child of the content root is used only as the parent token for
			// showAtLocation. Placement comes from the gravity.
			ViewGroup vg = (ViewGroup) this.findViewById(android.R.id.content);
			View d = vg.getChildAt(0);

			View popupView = View.inflate(this, R.layout.popup_leave_time, null);
			Button btnone = (Button) popupView.findViewById(R.id.time_one_day);
			Button btnhalf = (Button) popupView.findViewById(R.id.time_half_day);
			Button btnhours = (Button) popupView.findViewById(R.id.time_hours);
			Button btncancel = (Button) popupView.findViewById(R.id.btn_cancel);
			// The popup spans the full screen width and half the height. For example, a 1080×1920
			// display gives 1080×960.
			int popWidth = this.getResources().getDisplayMetrics().widthPixels;
			int popHeight = this.getResources().getDisplayMetrics().heightPixels / 2;
			PopupWindow popupWindow = new PopupWindow(popupView, popWidth,
					popHeight);
			popupWindow.setAnimationStyle(R.style.AnimationPreview);
			// The popup is focusable so it takes input, and taps outside it do not dismiss it.
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(false);

			LeaveTimeClickListener btnItemClickListener = new LeaveTimeClickListener(
					this, popupWindow);
			btnone.setOnClickListener(btnItemClickListener);
			btnhalf.setOnClickListener(btnItemClickListener);
			btnhours.setOnClickListener(btnItemClickListener);
			btncancel.setOnClickListener(btnItemClickListener);
			// The popup root has the same listener, so a tap on its empty area falls to the
			// default branch and only dismisses.
			popupView.setOnClickListener(btnItemClickListener);

			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			popupWindow.showAtLocation(d, Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		// This builds the same kind of popup as the time branch, with two choices (sick and
		// personal) plus cancel, handled by LeaveTypeClickListener.
		case R.id.leave_type_layout:
			((InputMethodManager) getSystemService("input_method"))
					.hideSoftInputFromWindow(summaryInput.getWindowToken(), 0);
			ViewGroup vg1 = (ViewGroup) this.findViewById(android.R.id.content);
			View d1 = vg1.getChildAt(0);

			View popupView2 = View.inflate(this, R.layout.popup_leave_type,
					null);
			Button btnsick = (Button) popupView2.findViewById(R.id.al_sick);
			Button btnaffair = (Button) popupView2
					.findViewById(R.id.al_absense);
			Button btncancel2 = (Button) popupView2
					.findViewById(R.id.btn_cancel);
			int popWidth2 = this.getResources().getDisplayMetrics().widthPixels;
			int popHeight2 = this.getResources().getDisplayMetrics().heightPixels / 2;
			PopupWindow popupWindow2 = new PopupWindow(popupView2, popWidth2,
					popHeight2);
			popupWindow2.setAnimationStyle(R.style.AnimationPreview);
			popupWindow2.setFocusable(true);
			popupWindow2.setOutsideTouchable(false);

			LeaveTypeClickListener btnItemClickListener2 = new LeaveTypeClickListener(
					this, popupWindow2);

			btnsick.setOnClickListener(btnItemClickListener2);
			btnaffair.setOnClickListener(btnItemClickListener2);
			btncancel2.setOnClickListener(btnItemClickListener2);
			popupView2.setOnClickListener(btnItemClickListener2);
			popupWindow2.setBackgroundDrawable(new ColorDrawable(0));
			popupWindow2.showAtLocation(d1, Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(Action action, Object result) {

		if (loadingDialog != null)
			if (loadingDialog.isShowing())
				loadingDialog.dismiss();

		// Only a ResponseErrorMessage result gives the user a message. Any other error result just
		// hides the dialog.
		if (result instanceof ResponseErrorMessage) {
			ToastUtil.show(this, ((ResponseErrorMessage) result).getMessage());
		}

	}

	@Override
	public void onSuccess(Action action, Object result) {
		if (loadingDialog != null)
			if (loadingDialog.isShowing())
				loadingDialog.dismiss();
		// The screen closes only for the leave action with a CommonResult. Any other success
		// leaves the form open.
		if (action == Action.JSON_STUDENT_LEAVE) {
			if (result instanceof CommonResult) {
				finish();
			}
		}
	}
}
