/*
 * Read-only attendance view for the logged-in user's own record, with a title-bar button that
 * opens BabyLeaveActivity. Each resume asks AttendanceDetailRequester for the record using the
 * session user's userid and shows a loading dialog. onSuccess or onError closes the dialog.
 * onSuccess fills the photo, class and name, time, parent, state and remark; the remark box is
 * disabled so it only displays text.
 */
package com.example.wisekindergarten.activity.attendance;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.AttendanceDetailRequester;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.StudentAttendanceDetailData;
import com.example.wisekindergarten.model.StudentAttendanceDetailResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.CircleImageView;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BabyAttendanceActivity extends BaseActivity implements View.OnClickListener,ResultCallback{
	
	
	//加载中的进度对话框
		private LoadingDialog loadingDialog;
		//学生头像
		private CircleImageView photoView;
		//班级和小孩名字
		private TextView nameText;
		//出勤时间
		private TextView attendTimeText;
		//家长姓名
		private TextView parentNameText;
		//状态备注
		private EditText summaryEdit;
		//出勤状态
		private TextView stateText;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.baby_attendance_layout);
			initTitleBar();
			setMidTxt(R.string.title_baby_attendance);
			//标题头绑定返回键
			mLeftImg.setOnClickListener(this);
			//标题头绑定请假键
			mRightTV2.setVisibility(View.VISIBLE);
			// Bounds are set to the drawable's minimum size because setCompoundDrawables draws
			// with the bounds already on the drawable.
			Drawable drawable= getResources().getDrawable(R.drawable.image_leave);
	        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
	        mRightTV2.setCompoundDrawables(null, drawable, null, null);
			mRightTV2.setText(getString(R.string.baby_attendance_leave));
			mRightTV2.setOnClickListener(this);
			photoView=(CircleImageView) findViewById(R.id.attendance_detail_photo);
			nameText=(TextView) findViewById(R.id.attendance_detail_name);
			attendTimeText=(TextView) findViewById(R.id.attendance_detail_time);
			parentNameText=(TextView) findViewById(R.id.attendance_detail_parent);
			summaryEdit=(EditText) findViewById(R.id.attendance_detail_summary);
			//备注仅供查看，不可编辑
			summaryEdit.setEnabled(false);
			// Hiding the cursor as well keeps the disabled box from looking editable.
			summaryEdit.setCursorVisible(false);
			stateText=(TextView) findViewById(R.id.attendance_detail_state);
			loadingDialog=new LoadingDialogBuilder(this).build();
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			// The request uses the session user's own userid rather than an intent extra, unlike
			// AttendanceDetailActivity.
			UserData userData=UserSessionHolder.getInstance().getUserData();
			new AttendanceDetailRequester();
			// Sent from onResume, so the record reloads after returning from BabyLeaveActivity.
			AttendanceDetailRequester.requestAttendanceDetail(this, this, userData.getUserid());
			loadingDialog.show();
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_leftImageView:
				finish();
				break;
			//跳转到请假界面
			case R.id.title_rightTextView2:
				Intent intent=new Intent();
				// Nothing is expected back from the leave screen; the next onResume refreshes this
				// one instead.
				intent.setClass(this, BabyLeaveActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
		@Override
		public void onSuccess(AppApi.Action action, Object resultObj) {
			// The dialog closes first on every response, whatever its action.
			if(loadingDialog!=null&&loadingDialog.isShowing()){
				loadingDialog.dismiss();
			}
			if(action==AppApi.Action.JSON_ATTENDANCE_DETAIL){
				if(resultObj instanceof StudentAttendanceDetailResult){
					StudentAttendanceDetailResult result=(StudentAttendanceDetailResult)(resultObj);
					StudentAttendanceDetailData data=result.getData();
					// A null data object leaves the views empty or showing their last values.
					if(data!=null){
						String photoUrl=data.getPhotoUrl();
						DisplayImageOptions dioptions = new DisplayImageOptions.Builder()   
																		.showImageOnLoading(R.drawable.image_default_small)
																		.showImageForEmptyUri(R.drawable.image_default_small)  
																		.showImageOnFail(R.drawable.image_default_small) 
																		.cacheInMemory(true)  
																		.cacheOnDisk(true)
																		.build();
						// The same placeholder covers loading, an empty URL and a failed load.
						// Memory and disk caching let later resumes reuse the photo.
						ImageLoader.getInstance().displayImage(photoUrl, photoView, dioptions);
						String clazz=data.getClassName();
						String stringName=data.getStudentName();
						nameText.setText(clazz+stringName);
						attendTimeText.setText(data.getAttendTime());
						parentNameText.setText(data.getParentName());
						//状态为“点名”时不显示状态文字
						if(data.getState().equalsIgnoreCase("点名")){
							stateText.setText("");
						}else{
							// Any state other than "点名" is shown exactly as the server sent it,
							// with no mapping to codes, because nothing is submitted from this
							// screen.
							stateText.setText(data.getState());
						}
						summaryEdit.setText(data.getSummary());
					}
				}
			}
		}
		@Override
		public void onError(AppApi.Action action, Object errorObj) {
			if(loadingDialog!=null&&loadingDialog.isShowing()){
				loadingDialog.dismiss();
			}
			// Only a ResponseErrorMessage is shown as a toast; any other error object just closes
			// the dialog.
			if(errorObj instanceof ResponseErrorMessage){
				ToastUtil.showToast(this, ((ResponseErrorMessage)errorObj).getMessage());
			}
		}
}
