/*
 * Lets a teacher set every student's attendance state and submit them all in one request. onCreate
 * loads the class list once through AttendanceListRequester, using the session user's organization
 * and class ids, and fills the grid from it. Tapping a student opens a bottom popup whose buttons
 * are handled by StudentStatusClickListener, which is given that student's data object and the
 * popup. Submit reads each student's current state text from the students list and turns it into a
 * numeric code. It sends the resulting list through CallStudentAttendanceRequester, and the
 * activity finishes once a CommonResult comes back. A stored preference decides whether the
 * one-time hint overlay is shown.
 */
package com.example.wisekindergarten.activity.attendance;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.adapter.attendance.CallAttendanceAdapter;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.CallStudentAttendanceRequester;
import com.example.wisekindergarten.logic.AttendanceListRequester;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.AttendanceListResult;
import com.example.wisekindergarten.model.CallStudentAttendance;
import com.example.wisekindergarten.model.CommonResult;
import com.example.wisekindergarten.model.StudentAttendanceData;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.PreferenceHelper;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;

import java.util.ArrayList;

public class AttendanceCallActivity extends BaseActivity implements View.OnClickListener,ResultCallback,AdapterView.OnItemClickListener{
	//加载中的进度对话框
	private LoadingDialog loadingDialog;
	//学生列表
	private GridView callStudentGrid;
	//点名学生列表适配器
	CallAttendanceAdapter callAdapter;
	//点名学生列表数据
	private ArrayList<StudentAttendanceData> students=new ArrayList<StudentAttendanceData>();
	//学生状态修改提示控件
	private RelativeLayout callHintLayout;
	//状态码 0：病假 1：事假 2：出勤
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendance_call_layout);
		initTitleBar();
		setMidTxt(R.string.title_center_button_call);
		//隐藏标题栏左侧返回图标，显示取消按钮
		mLeftImg.setVisibility(View.INVISIBLE);
		// The cancel text replaces the back icon, and its click simply finishes without
		// submitting.
		mLeftTv.setVisibility(View.VISIBLE);
		mLeftTv.setText(R.string.title_left_button_cancel);
		mLeftTv.setOnClickListener(this);
		//绑定标题栏右侧提交按钮
		mRightTv.setVisibility(View.VISIBLE);
		mRightTv.setText(R.string.title_right_button_submit);
		mRightTv.setOnClickListener(this);
		
		callStudentGrid=(GridView) findViewById(R.id.attendance_call_grid);
		callStudentGrid.setOnItemClickListener(this);
		callHintLayout=(RelativeLayout) findViewById(R.id.attendance_call_layout_hint);
		callHintLayout.setOnClickListener(this);
		//如果全局存储的显示学生状态修改提示的标志位是true,则显示提示控件
		if(PreferenceHelper.getInstance(this).getBoolean(PreferenceHelper.KEY_CALL_HINT, true)){
			// The preference is read with a default of true, so on first use the hint shows until
			// it is tapped.
			callHintLayout.setVisibility(View.VISIBLE);
		}else{
			callHintLayout.setVisibility(View.INVISIBLE);
		}
		loadingDialog=new LoadingDialogBuilder(this).build();
		callAdapter=new CallAttendanceAdapter(this, students);
		callStudentGrid.setAdapter(callAdapter);
		// Unlike AttendanceActivity, the list is loaded only once, in onCreate, so returning to
		// this screen keeps the states already chosen.
		UserData userData=UserSessionHolder.getInstance().getUserData();
		new AttendanceListRequester();
		AttendanceListRequester.requestAttendanceList(this, this, userData.getOrganizationid(), userData.getTeacherClassId());
		loadingDialog.show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftTextView1:
			finish();
			break;
		//点击提交按钮，向后台发送点名出勤信息
		case R.id.title_rightTextView1:
			String state;
			ArrayList<CallStudentAttendance> attendanceList=new ArrayList<CallStudentAttendance>();
			for(StudentAttendanceData data:students){
				//状态为空时以-1提交，无法识别的状态则跳过
				int stateCode=-1;
				state=data.getState();
				// Example: "事假" gives 1 and is sent as the string "1". A null or empty state keeps
				// -1 and is still sent, while any other text drops the student from the list.
				if(!StringUtils2.isEmpty(state)){
					if(state.equalsIgnoreCase("出勤")){
						stateCode=2;
					}else if(state.equalsIgnoreCase("事假")){
						stateCode=1;
					}else if(state.equalsIgnoreCase("病假")){
						stateCode=0;
					}else{
						continue;
					}
				}
				CallStudentAttendance attendance=new CallStudentAttendance();
				// The server call takes both the userId and the code as strings, and a bulk call
				// carries an empty summary.
				attendance.setUserId(String.valueOf(data.getUserId()));
				attendance.setState(String.valueOf(stateCode));
				attendance.setSummary("");
				attendanceList.add(attendance);
			}
			new CallStudentAttendanceRequester();
			// The whole class is sent in a single request. When every student was skipped, an
			// empty list is still sent.
			CallStudentAttendanceRequester.callStudentAttendance(this, this, attendanceList);
			loadingDialog.show();
			break;
		case R.id.attendance_call_layout_hint:
			// The flag is saved as false, so later visits read it and keep the hint hidden.
			callHintLayout.setVisibility(View.INVISIBLE);
			//将显示学生状态修改提示的标志位设置为false
			PreferenceHelper.getInstance(this).putBoolean(PreferenceHelper.KEY_CALL_HINT, false);
			break;
		default:
			break;
		}
	}
	@Override
	public void onSuccess(AppApi.Action action, Object resultObj) {
		if(loadingDialog!=null&&loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		if(action==AppApi.Action.JSON_ATTENDANCE_LIST){
			if(resultObj instanceof AttendanceListResult){
				AttendanceListResult result=(AttendanceListResult)(resultObj);
				// The field is reassigned so that submit and onItemClick work on the same objects
				// the adapter displays.
				students=result.getData();
				callAdapter.setData(students);
			}
		}else if(action==AppApi.Action.JSON_CALL_STUDENT_ATTENDANCE){
			if(resultObj instanceof CommonResult){
				// Finishing returns to AttendanceActivity, whose onResume then reloads the updated
				// list.
				finish();
			}
		}
	}
	@Override
	public void onError(AppApi.Action action, Object errorObj) {
		if(loadingDialog!=null&&loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		if(errorObj instanceof ResponseErrorMessage){
			ToastUtil.showToast(this, ((ResponseErrorMessage)errorObj).getMessage());
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parentView, View v, int position,
			long id) {
		// A null item at this position is ignored, so no popup opens.
		StudentAttendanceData data=students.get(position);
		//如果数据不为空，点击后弹出PopupWindow来设置学生出勤的状态
		if(data!=null){
			// The first child of the content frame is the activity's root layout. It serves only
			// as the anchor window for showAtLocation.
			View parent=((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);  
			View contentView=View.inflate(this, R.layout.attendance_detail_popup, null); 
			Button sickButton=(Button) contentView.findViewById(R.id.attendance_detail_popup_sick);
			Button leaveButton=(Button) contentView.findViewById(R.id.attendance_detail_popup_leave);
			Button attendButton=(Button) contentView.findViewById(R.id.attendance_detail_popup_attend);
			Button cancelButton=(Button) contentView.findViewById(R.id.attendance_detail_popup_cancel);
			int width=getResources().getDisplayMetrics().widthPixels;
			int height=getResources().getDisplayMetrics().heightPixels;
			// The popup is as wide as the screen and half its height, so a 1080×1920 display gives
			// 1080×960.
			PopupWindow popupWindow=new PopupWindow(contentView, width, height/2);
			popupWindow.setAnimationStyle(R.style.PopwindowAnimBottom);
			// Being focusable lets the popup take key and touch input ahead of the grid. Outside
			// touches do not dismiss it, so it closes only through its own buttons.
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(false);
			StudentStatusClickListener listener=new StudentStatusClickListener(this, data, popupWindow);
			sickButton.setOnClickListener(listener);
			leaveButton.setOnClickListener(listener);
			attendButton.setOnClickListener(listener);
			cancelButton.setOnClickListener(listener);
			// The content view shares the same listener, so taps on the popup's blank area go
			// through it too.
			contentView.setOnClickListener(listener);
			// The transparent background keeps the inflated layout as the only visible part of the
			// window.
			popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));  
			popupWindow.showAtLocation(parent, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}
    
}
