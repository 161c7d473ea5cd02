/*
 * Shows the teacher's class attendance as a grid of students and warns how many have not yet been
 * called. Each time the screen resumes it asks AttendanceListRequester for the list, using the
 * organization and class ids of the logged-in user, and shows a loading dialog. The result comes
 * back through onSuccess or onError, and either one closes the dialog. onSuccess replaces the
 * shared students list and hands it to the adapter. The title bar's call button opens
 * AttendanceCallActivity, and tapping a student opens AttendanceDetailActivity for that student's
 * userId.
 */
package com.example.wisekindergarten.activity.attendance;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.adapter.attendance.AttendanceAdapter;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.AttendanceListRequester;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.AttendanceListResult;
import com.example.wisekindergarten.model.StudentAttendanceData;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;

import java.util.ArrayList;

public class AttendanceActivity extends BaseActivity implements View.OnClickListener,ResultCallback,AdapterView.OnItemClickListener{
	
	//未点名人数提示框
	private RelativeLayout unAttendanceLayout;
	//未点名人数提示框的关闭按钮
	private ImageView closeButton;
	//未点名人数
	private TextView unAttendanceCountText;
	//未点名人数
	private int unAttendanceCount;
	
	//学生出勤列表
	private GridView studentGrid;
	//出勤列表适配器
	private AttendanceAdapter attendanceAdapter;
	//加载中的进度对话框
	private LoadingDialog loadingDialog;
	//学生列表数据
	private ArrayList<StudentAttendanceData> students=new ArrayList<StudentAttendanceData>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendance_layout);
		initTitleBar();
		setMidTxt(R.string.title_attendance);
		//绑定标题栏左侧返回键
		mLeftImg.setOnClickListener(this);
		//绑定标题栏右边点名按钮
		mRightTV2.setVisibility(View.VISIBLE);
		// setCompoundDrawables draws with the bounds already on the drawable, so they are set to
		// its minimum size first; without them the icon would not show.
		Drawable drawable= getResources().getDrawable(R.drawable.image_call);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mRightTV2.setCompoundDrawables(null, drawable, null, null);
		mRightTV2.setText(getString(R.string.title_center_button_call));
		mRightTV2.setOnClickListener(this);
		
		unAttendanceLayout=(RelativeLayout) findViewById(R.id.attendance_unCall_layout);
		closeButton=(ImageView) findViewById(R.id.attendance_unCall_close);
		closeButton.setOnClickListener(this);
		unAttendanceCountText=(TextView) findViewById(R.id.attendance_unCall_count);
		studentGrid=(GridView) findViewById(R.id.attendance_grid);
		studentGrid.setOnItemClickListener(this);
		// Built once here, then shown in onResume and dismissed by whichever callback answers the
		// request.
		loadingDialog=new LoadingDialogBuilder(this).build();
		// The adapter starts on the empty list; onSuccess later swaps in the server's list through
		// setData.
		attendanceAdapter=new AttendanceAdapter(this, students);
		studentGrid.setAdapter(attendanceAdapter);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The session's user supplies both the organization id and the class id sent with the
		// request.
		UserData userData=UserSessionHolder.getInstance().getUserData();
		new AttendanceListRequester();
		// Sent from onResume rather than onCreate, so the grid reloads whenever this screen comes
		// back to the front, for example after AttendanceCallActivity finishes a submit.
		AttendanceListRequester.requestAttendanceList(this, this, userData.getOrganizationid(), userData.getTeacherClassId());
		loadingDialog.show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//点击返回键即返回
		case R.id.title_leftImageView:
			finish();
			break;
		//点击顶部点名按键即跳转到点名界面
		case R.id.title_rightTextView2:
			Intent intent=new Intent();
			intent.setClass(this, AttendanceCallActivity.class);
			startActivity(intent);
			break;
		//点击未点名提醒框的关闭按钮则隐藏提醒框
		case R.id.attendance_unCall_close:
			unAttendanceLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	@Override
	public void onSuccess(AppApi.Action action, Object resultObj) {
		// Every response, whatever its action, first closes the loading dialog if it is still
		// open.
		if(loadingDialog!=null&&loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		if(action==AppApi.Action.JSON_ATTENDANCE_LIST){
			if(resultObj instanceof AttendanceListResult){
				AttendanceListResult result=(AttendanceListResult)(resultObj);
				unAttendanceCount=result.getUnAttendenceCount();
				//未点名人数>0则显示提醒小框，否则隐藏提醒小框
				if(unAttendanceCount>0){
					unAttendanceLayout.setVisibility(View.VISIBLE);
					unAttendanceCountText.setText(String.valueOf(unAttendanceCount));
				}else{
					// INVISIBLE keeps the reminder box's space in the layout, unlike the GONE used
					// by its close button.
					unAttendanceLayout.setVisibility(View.INVISIBLE);
				}
				// The field itself is reassigned, not just the adapter's data, so that onItemClick
				// indexes the same list the grid shows.
				students=result.getData();
				attendanceAdapter.setData(students);
			}
		}
	}
	@Override
	public void onError(AppApi.Action action, Object errorObj) {
		if(loadingDialog!=null&&loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		// Only a ResponseErrorMessage is shown to the user; any other error object just closes the
		// dialog.
		if(errorObj instanceof ResponseErrorMessage){
			ToastUtil.showToast(this, ((ResponseErrorMessage)errorObj).getMessage());
		}
	}
	//学生出勤列表的OnItemClick事件，点击后进入学生详情
	@Override
	public void onItemClick(AdapterView<?> parentView, View v, int position,
			long id) {
		Intent intent=new Intent();
		// The position indexes the students list set in onSuccess. AttendanceDetailActivity reads
		// the "userId" extra as an int and falls back to 0 when it is absent.
		intent.putExtra("userId", students.get(position).getUserId());
		intent.setClass(AttendanceActivity.this, AttendanceDetailActivity.class);
		startActivity(intent);
	}
	
}
