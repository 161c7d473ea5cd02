/*
 * Shows one student's attendance record and lets the teacher change its state and remark. The
 * student comes from the "userId" intent extra, and AttendanceDetailRequester loads the record,
 * which onSuccess copies into the views. The loaded state text also sets selectedState. The state
 * row opens a bottom popup handled by AttendanceDetailStatusListener, which is given this activity
 * and the popup. Save runs only when a state code is set and the remark is not empty. It then
 * sends a one-item list through the same CallStudentAttendanceRequester the roll-call screen uses,
 * and the activity shows a toast and finishes on CommonResult.
 */
package com.example.wisekindergarten.activity.attendance;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.AttendanceDetailRequester;
import com.example.wisekindergarten.logic.CallStudentAttendanceRequester;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.model.CallStudentAttendance;
import com.example.wisekindergarten.model.CommonResult;
import com.example.wisekindergarten.model.StudentAttendanceDetailData;
import com.example.wisekindergarten.model.StudentAttendanceDetailResult;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.CircleImageView;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * stateText and selectedState are package-private, so other classes in this package, such as the
 * popup listener, can read or set them.
 */
public class AttendanceDetailActivity extends BaseActivity implements View.OnClickListener,ResultCallback{
	//加载中的进度对话框
	private LoadingDialog loadingDialog;
	//出勤状态选择按钮
	private RelativeLayout stateLayout;
	//显示出勤状态选择的文字
	TextView stateText;
	//学生头像
	private CircleImageView photoView;
	//班级和小孩名字
	private TextView nameText;
	//出勤时间
	private TextView attendTimeText;
	//家长姓名
	private TextView parentNameText;
	//状态备注输入框
	private EditText summaryEdit;
	//需要传入服务器的学生的userId
	private int studentUserId;
	//需要上传给服务器的出勤状态码
	int selectedState=-1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendance_detail_layout);
		initTitleBar();
		setMidTxt(R.string.title_attendance_detail);
		//标题头绑定返回键
		mLeftImg.setOnClickListener(this);
		mRightTv.setVisibility(View.VISIBLE);
		mRightTv.setText(R.string.title_right_button_save);
		mRightTv.setOnClickListener(this);
		photoView=(CircleImageView) findViewById(R.id.attendance_detail_photo);
		nameText=(TextView) findViewById(R.id.attendance_detail_name);
		attendTimeText=(TextView) findViewById(R.id.attendance_detail_time);
		parentNameText=(TextView) findViewById(R.id.attendance_detail_parent);
		summaryEdit=(EditText) findViewById(R.id.attendance_detail_summary);
		summaryEdit.setOnClickListener(this);
		stateLayout=(RelativeLayout) findViewById(R.id.attendance_detail_state_layout);
		stateLayout.setOnClickListener(this);
		stateText=(TextView) findViewById(R.id.attendance_detail_state);
		loadingDialog=new LoadingDialogBuilder(this).build();
		// A missing extra gives 0, and that id is still sent to the detail request.
		studentUserId=getIntent().getIntExtra("userId", 0);
		new AttendanceDetailRequester();
		AttendanceDetailRequester.requestAttendanceDetail(this, this, studentUserId);
		loadingDialog.show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_leftImageView:
			finish();
			break;
		//点击此按钮弹出popupwindow，设置状态
		case R.id.attendance_detail_state_layout:	
			//打开PopupWindow时收起键盘
	        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	        // The keyboard opened for the remark box is closed first so it does not cover the
	        // bottom popup.
	        imm.hideSoftInputFromWindow(summaryEdit.getWindowToken(), 0);  
			// The root layout of the content frame serves only as the anchor window for the popup.
			View parent=((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);  
			View contentView=View.inflate(this, R.layout.attendance_detail_popup, null); 
			Button sickButton=(Button) contentView.findViewById(R.id.attendance_detail_popup_sick);
			Button leaveButton=(Button) contentView.findViewById(R.id.attendance_detail_popup_leave);
			Button attendButton=(Button) contentView.findViewById(R.id.attendance_detail_popup_attend);
			Button cancelButton=(Button) contentView.findViewById(R.id.attendance_detail_popup_cancel);
			int width=getResources().getDisplayMetrics().widthPixels;
			int height=getResources().getDisplayMetrics().heightPixels;
			// The popup is full screen width and half the screen height. On a 720×1280 display
			// that is 720×640.
			PopupWindow popupWindow=new PopupWindow(contentView, width, height/2);
			popupWindow.setAnimationStyle(R.style.PopwindowAnimBottom);
			popupWindow.setFocusable(true);
			// Outside touches do not close the popup, so it closes only through the listener.
			popupWindow.setOutsideTouchable(false);
			// The same listener also takes clicks on the content view and the cancel button.
			AttendanceDetailStatusListener listener=new AttendanceDetailStatusListener(this,popupWindow);
			sickButton.setOnClickListener(listener);
			leaveButton.setOnClickListener(listener);
			attendButton.setOnClickListener(listener);
			cancelButton.setOnClickListener(listener);
			contentView.setOnClickListener(listener);
			// The transparent background leaves only the inflated layout visible.
			popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));  
			popupWindow.showAtLocation(parent, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0);  
			break;
		case R.id.title_rightTextView1:
			// Checks run in order: first a state code must be chosen, then the remark must be
			// non-empty. Each failed check shows its own toast and sends nothing.
			if(selectedState!=-1){
				String summary=summaryEdit.getText().toString();
				if(!StringUtils2.isEmpty(summary)){
					// One record goes in the list type the batch call expects. Unlike the
					// roll-call screen, the typed remark is sent as the summary.
					ArrayList<CallStudentAttendance> attendanceList=new ArrayList<CallStudentAttendance>();
					CallStudentAttendance attendance=new CallStudentAttendance();
					attendance.setUserId(String.valueOf(studentUserId));
					attendance.setState(String.valueOf(selectedState));
					attendance.setSummary(summary);
					attendanceList.add(attendance);
					new CallStudentAttendanceRequester();
					CallStudentAttendanceRequester.callStudentAttendance(this, this, attendanceList);
					loadingDialog.show();
				}else{
					ToastUtil.showToast(this,"请输入备注");
				}
			}else{
				ToastUtil.showToast(this,"请选择出勤状态");
			}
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
		if(action==AppApi.Action.JSON_ATTENDANCE_DETAIL){
			if(resultObj instanceof StudentAttendanceDetailResult){
				StudentAttendanceDetailResult result=(StudentAttendanceDetailResult)(resultObj);
				// A null data object leaves every view as it was and selectedState unchanged.
				StudentAttendanceDetailData data=result.getData();
				if(data!=null){
					String photoUrl=data.getPhotoUrl();
					// One placeholder is used while loading, for an empty URL and on failure. The
					// image is cached in memory and on disk, so reopening the screen for the same
					// student can skip the download.
					DisplayImageOptions dioptions = new DisplayImageOptions.Builder()   
																	.showImageOnLoading(R.drawable.image_default_small)
																	.showImageForEmptyUri(R.drawable.image_default_small)  
																	.showImageOnFail(R.drawable.image_default_small) 
																	.cacheInMemory(true)  
																	.cacheOnDisk(true)
																	.build();
					ImageLoader.getInstance().displayImage(photoUrl, photoView, dioptions);
					String clazz=data.getClassName();
					String stringName=data.getStudentName();
					nameText.setText(clazz+stringName);
					attendTimeText.setText(data.getAttendTime());
					parentNameText.setText(data.getParentName());
					String state=data.getState();
					//状态为“点名”时不显示状态文字
					if("点名".equalsIgnoreCase(state)){
						stateText.setText("");
					}else{
						stateText.setText(state);
					}
					// Example: "病假" sets selectedState to 0. "点名" or any other text leaves it at
					// -1, so saving then requires a pick from the popup.
					if(!StringUtils2.isEmpty(state)){
						if(state.equalsIgnoreCase("出勤")){
							selectedState=2;
						}else if(state.equalsIgnoreCase("事假")){
							selectedState=1;
						}else if(state.equalsIgnoreCase("病假")){
							selectedState=0;
						}
					}
					summaryEdit.setText(data.getSummary());
				}
			}
		}else if(action==AppApi.Action.JSON_CALL_STUDENT_ATTENDANCE){
			if(resultObj instanceof CommonResult){
				// The toast is shown before finish so it still appears on the screen below.
				ToastUtil.showToast(this, "提交成功");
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
       
}
