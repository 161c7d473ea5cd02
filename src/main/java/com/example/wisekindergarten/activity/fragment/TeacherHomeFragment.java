/*
 * Builds the teacher home screen. It shows the logged-in user's school, name, class and avatar, a
 * five-image banner with one dot per image, and a set of entries that each open another activity.
 * The banner auto-advances through TeacherSlideHandler, which reaches this fragment through the
 * activity's homeFragment field, and through TeacherPageChangeListener, which reads and writes
 * viewPager, dots, imageUrls, tickCount, scrolling and handler here. When the account center
 * returns with UpdatePhoto set, the profile is reloaded; the ResultCallback methods then hide the
 * loading dialog and show either the new avatar or an error toast.
 */
package com.example.wisekindergarten.activity.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.adapter.image.BannerPagerAdapter;
import com.example.wisekindergarten.activity.TeacherMainFragmentActivity;
import com.example.wisekindergarten.activity.attendance.AttendanceActivity;
import com.example.wisekindergarten.activity.childbearing.ChildBearingActivity;
import com.example.wisekindergarten.activity.community.CommunityActivity;
import com.example.wisekindergarten.activity.dynamic.TeacherClassDynamicActivity;
import com.example.wisekindergarten.activity.growup.TeacherGrowUpActivity;
import com.example.wisekindergarten.activity.healthcare.TeacherHealthCareActivity;
import com.example.wisekindergarten.activity.market.MarketWebviewActivity;
import com.example.wisekindergarten.activity.notification.TeacherNotificationActivity;
import com.example.wisekindergarten.activity.setting.TeacherCenterActivity;
import com.example.wisekindergarten.activity.task.TeacherTaskActivity;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.logic.ProfileRequest;
import com.example.wisekindergarten.model.PersonalData;
import com.example.wisekindergarten.model.PersonalDataResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 教师的界面
 *
 */
public class TeacherHomeFragment extends Fragment implements View.OnClickListener, ResultCallback {
	/**
	 * The package-visible fields from here down are used directly by TeacherPageChangeListener and
	 * TeacherSlideHandler, so renaming them or narrowing their access affects those classes.
	 */
	ViewPager viewPager;
	/**
	 * Holds one dot per banner image, in image order, built in onCreateView with the first dot
	 * highlighted; its length must equal imageUrls.size() for the listener's modulo indexing to
	 * reach every dot.
	 */
	ImageView[] dots; // 保存小圆点的数组
	private LinearLayout dotContainer; // 小圆点的容器
	private ImageView avatarView; // 用户头像
	private ImageView centerView; // 账号设置
	private TextView taskView;
	private TextView dynamicView;
	private TextView notificationView;
	private TextView healthCareView;
	private TextView growUpView;
	private TextView childBearingView;
	private TextView communityView;
	private TextView marketView;
	private TextView attendanceView;
	private View rootView;
	private TextView schoolNameView; // 学校名称
	private TextView nameView; // 姓名
	private TextView classNameView; // 班级名称
	private TeacherMainFragmentActivity activity;
	private LoadingDialog loadingDialog;
	private UserData userData;
	/**
	 * Each handler tick increments it, and the page listener overwrites it with the selected
	 * position.
	 */
	int tickCount = 0;// 当前页位置，自动轮播时递增
	/**
	 * Set true when the pager starts settling and false when a drag begins; while it is true, the
	 * idle-state wrap in TeacherPageChangeListener is skipped.
	 */
	boolean scrolling = false; // 松手后是否进入了惯性滑动状态
	ArrayList<String> imageUrls = new ArrayList<String>(); // 存储将要展示的图片资源
	/**
	 * Created in onCreateView, which runs before onResume posts its first message here.
	 */
	TeacherSlideHandler handler = null;

	/**
	 * 从其他activity返回后的回调
	 */
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Request code 0 is the code onClick uses for the account center; the profile is reloaded
		// only when that screen returns an UpdatePhoto flag set to true.
		if (requestCode == 0 & data != null) {
			if (data.getExtras().getBoolean("UpdatePhoto", false)) {
				new ProfileRequest();
				// The result arrives through onSuccess or onError below, and both dismiss the
				// loading dialog shown next.
				ProfileRequest.load(activity, this);
				loadingDialog.show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each entry opens its own activity. The avatar and the settings icon share one case and
		// are the only entries started for a result, so onActivityResult sees changes made in the
		// account center.
		switch (v.getId()) {
		case R.id.iv_teacher_grow_up:
			Intent growUpIntent = new Intent();
			growUpIntent.setClass(activity, TeacherGrowUpActivity.class);
			startActivity(growUpIntent);
			break;
		case R.id.iv_parent_health_care:
			Intent healthCareIntent = new Intent();
			healthCareIntent.setClass(activity, TeacherHealthCareActivity.class);
			startActivity(healthCareIntent);
			break;
		case R.id.iv_teacher_task:
			Intent taskIntent = new Intent();
			taskIntent.setClass(activity, TeacherTaskActivity.class);
			startActivity(taskIntent);
			break;
		case R.id.iv_notification:
			Intent notificationIntent = new Intent();
			notificationIntent.setClass(activity, TeacherNotificationActivity.class);
			startActivity(notificationIntent);
			break;
		case R.id.iv_child_bearing:
			Intent childBearingIntent = new Intent();
			childBearingIntent.setClass(activity, ChildBearingActivity.class);
			startActivity(childBearingIntent);
			break;
		case R.id.iv_community:
			Intent communityIntent = new Intent();
			communityIntent.setClass(activity, CommunityActivity.class);
			startActivity(communityIntent);
			break;
		case R.id.iv_market:
			Intent marketIntent = new Intent();
			marketIntent.setClass(activity, MarketWebviewActivity.class);
			startActivity(marketIntent);
			break;
		case R.id.iv_teacher_center:
		case R.id.iv_user:
			Intent centerIntent = new Intent();
			centerIntent.setClass(activity, TeacherCenterActivity.class);
			startActivityForResult(centerIntent, 0);
			break;
		case R.id.iv_teacher_attendance:
			Intent attendenceIntent = new Intent();
			attendenceIntent.setClass(activity, AttendanceActivity.class);
			startActivity(attendenceIntent);
			break;
		case R.id.iv_dynamic:
			Intent dynamicIntent = new Intent();
			dynamicIntent.setClass(activity, TeacherClassDynamicActivity.class);
			startActivity(dynamicIntent);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment container adds the returned view itself.
		rootView = inflater.inflate(R.layout.fragment_home_teacher, container, false);
		activity = (TeacherMainFragmentActivity) getActivity();
		schoolNameView = (TextView) rootView.findViewById(R.id.tv_school_name);
		nameView = (TextView) rootView.findViewById(R.id.tv_name);
		classNameView = (TextView) rootView.findViewById(R.id.tv_class_name);
		viewPager = (ViewPager) rootView.findViewById(R.id.id_viewpager);
		dotContainer = (LinearLayout) rootView.findViewById(R.id.id_dot_container);

		avatarView = (ImageView) rootView.findViewById(R.id.iv_user);
		avatarView.setOnClickListener(this);

		centerView = (ImageView) rootView.findViewById(R.id.iv_teacher_center);
		centerView.setOnClickListener(this);

		attendanceView = (TextView) rootView.findViewById(R.id.iv_teacher_attendance);
		attendanceView.setOnClickListener(this);

		taskView = (TextView) rootView.findViewById(R.id.iv_teacher_task);
		taskView.setOnClickListener(this);

		dynamicView = (TextView) rootView.findViewById(R.id.iv_dynamic);
		dynamicView.setOnClickListener(this);

		notificationView = (TextView) rootView.findViewById(R.id.iv_notification);
		notificationView.setOnClickListener(this);

		healthCareView = (TextView) rootView.findViewById(R.id.iv_parent_health_care);
		healthCareView.setOnClickListener(this);

		growUpView = (TextView) rootView.findViewById(R.id.iv_teacher_grow_up);
		growUpView.setOnClickListener(this);

		childBearingView = (TextView) rootView.findViewById(R.id.iv_child_bearing);
		childBearingView.setOnClickListener(this);

		communityView = (TextView) rootView.findViewById(R.id.iv_community);
		communityView.setOnClickListener(this);

		marketView = (TextView) rootView.findViewById(R.id.iv_market);
		marketView.setOnClickListener(this);

		activity = (TeacherMainFragmentActivity) getActivity();
		// The handler holds the activity weakly and finds this fragment through the activity's
		// homeFragment field, so that field must point at this instance for auto-play to move this
		// pager.
		handler = new TeacherSlideHandler(activity);
		loadingDialog = new LoadingDialogBuilder(activity).create();
		// The user data is taken from the session holder once and kept; if the holder has none,
		// the header texts and avatar stay as the layout defines them.
		if (userData == null) {
			userData = UserSessionHolder.getInstance().getUserData();
		}

		if (userData != null) {
			String schoolName = userData.getSchoolName();
			schoolNameView.setText(schoolName);

			String name = userData.getName();
			nameView.setText(name);

			String className = userData.getClassName();
			classNameView.setText(className);

			String avatarUrl = userData.getPhotoUrl();
			// The default avatar is shown while the image loads, for a null or empty URL, and when
			// loading fails.
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.avatar_default)
					.showImageForEmptyUri(R.drawable.avatar_default).showImageOnFail(R.drawable.avatar_default).build();

			ImageLoader.getInstance().displayImage(avatarUrl, avatarView, options);
		}

		// The list is a field that outlives the view, so it is cleared first; otherwise each
		// recreated view would append the five URLs again and give extra pages and dots.
		imageUrls.clear();
		imageUrls.add("http://www.school.example/static/images/banner-01.jpg");
		imageUrls.add("http://www.school.example/static/images/banner-02.jpg");
		imageUrls.add("http://www.school.example/static/images/banner-03.jpg");
		imageUrls.add("http://www.school.example/static/images/banner-04.jpg");
		imageUrls.add("http://www.school.example/static/images/banner-05.jpg");

		BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(activity);
		bannerPagerAdapter.setItems(imageUrls);
		viewPager.setAdapter(bannerPagerAdapter);
		// The listener highlights dots by position modulo imageUrls.size(), so the dot array built
		// below must have one entry per image.
		TeacherPageChangeListener onPageChangeListener = new TeacherPageChangeListener(this, (byte) 0);
		viewPager.setOnPageChangeListener(onPageChangeListener);
		int pointSize = imageUrls.size();
		dots = new ImageView[pointSize];

		for (int i = 0; i < pointSize; i++) {
			ImageView dot = new ImageView(activity);
			// These params are replaced by lp when the dot is added to the container below.
			dot.setLayoutParams(new ViewGroup.LayoutParams(15, 15));

			// Each dot is 15 by 15 pixels with a 10-pixel margin on each side; LayoutParams take
			// raw pixels, so the dots are not scaled for screen density.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15, 15);
			lp.leftMargin = 10;
			lp.rightMargin = 10;

			dots[i] = dot;
			// The first dot starts highlighted to match page 0, the page the pager shows first.
			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.point_focus);
			} else {
				dots[i].setBackgroundResource(R.drawable.point_normal);
			}
			dotContainer.addView(dots[i], lp);
		}
		return rootView;
	}

	@Override
	public void onError(AppApi.Action action, Object object) {
		// The check for null and for showing leaves the dialog untouched when it was never created
		// or is already hidden.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		// Only server error messages are shown as a toast; any other error object just closes the
		// dialog.
		if (object instanceof ResponseErrorMessage) {
			ResponseErrorMessage error = (ResponseErrorMessage) object;
			ToastUtil.show(activity, error.getMessage());
		}
	}

	@Override
	public void onResume() {
		// Schedules the first auto-advance 5000 ms after each resume; later ticks are re-armed by
		// TeacherPageChangeListener when a scroll settles.
		handler.sendEmptyMessageDelayed(5, 5000);
		super.onResume();
	}

	@Override
	public void onSuccess(AppApi.Action action, Object responseMsg) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		// Only the profile response is handled. The new photo URL is stored on userData and then
		// displayed with the same default-avatar options as in onCreateView.
		if (action == AppApi.Action.JSON_PROFILE) {
			if (responseMsg instanceof PersonalDataResult) {
				PersonalData data = ((PersonalDataResult) responseMsg).getData();
				// Fetched again here in case onCreateView found no user in the session holder.
				if (userData == null) {
					userData = UserSessionHolder.getInstance().getUserData();
				}

				userData.setPhotoUrl(data.getPhotoUrl());
				DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.avatar_default)
						.showImageForEmptyUri(R.drawable.avatar_default).showImageOnFail(R.drawable.avatar_default).build();

				ImageLoader.getInstance().displayImage(userData.getPhotoUrl(), avatarView, options);
			}
		}
	}
}
