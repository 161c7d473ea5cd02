/*
 * Builds the parent home screen. It has a header with school, name, class and avatar taken from
 * the session user, a photo banner with a row of page dots, and a set of text entries that each
 * open a feature screen. onCreateView inflates and wires all of this, onResume posts a delayed
 * message to ParentSlideHandler, and onClick routes taps by view id. The avatar and the settings
 * icon open ParentCenterActivity for a result. When that screen returns with "UpdatePhoto" set,
 * onActivityResult sends a ProfileRequest, and onSuccess writes the new photo URL into the user
 * data and reloads the avatar.
 */
package com.example.wisekindergarten.activity.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.ParentMainFragmentActivity;
import com.example.wisekindergarten.activity.attendance.BabyAttendanceActivity;
import com.example.wisekindergarten.activity.childbearing.ChildBearingActivity;
import com.example.wisekindergarten.activity.community.CommunityActivity;
import com.example.wisekindergarten.activity.dynamic.ParentClassDynamicActivity;
import com.example.wisekindergarten.activity.growup.ParentGrowUpDetailActivity;
import com.example.wisekindergarten.activity.healthcare.ParentHealthCareActivity;
import com.example.wisekindergarten.activity.market.MarketWebviewActivity;
import com.example.wisekindergarten.activity.notification.ParentNotificationActivity;
import com.example.wisekindergarten.activity.setting.ParentCenterActivity;
import com.example.wisekindergarten.activity.task.ParentTaskActivity;
import com.example.wisekindergarten.adapter.image.BannerPagerAdapter;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.ProfileRequest;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.PersonalData;
import com.example.wisekindergarten.model.PersonalDataResult;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ParentHomeFragment extends Fragment implements OnClickListener, ResultCallback {

	private ParentMainFragmentActivity parentActivity;
	private View rootView;
	private LoadingDialog loadingDialog;

	private TextView schoolNameText;

	private TextView nameText;

	private TextView classNameText;

	private LinearLayout dotContainer;

	/**
	 * Holds one dot per banner image, with the same index as the pager page; it is filled in
	 * onCreateView.
	 */
	ImageView[] dotViews;

	ViewPager viewPager;

	private ImageView avatarView;
	private ImageView settingButton;

	private TextView attendanceText;

	private TextView taskText;

	private TextView dynamicText;

	private TextView notificationText;

	private TextView healthCareText;

	private TextView growUpText;

	private TextView childBearingText;

	private TextView communityText;

	private TextView marketText;

	/**
	 * Stays null until onSuccess fetches it from the session, because onCreateView reads the user
	 * into a local variable instead.
	 */
	private UserData userData;

	int currentPage = 0;
	boolean autoPlaying = false;

	/**
	 * This list outlives the view, which is why onCreateView clears it before refilling it.
	 */
	ArrayList<String> photoUrls = new ArrayList<String>();

	ParentSlideHandler autoScrollHandler = null;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the code onClick passes when it opens ParentCenterActivity, so only
		// returns from that screen are handled. The result also has to carry an Intent.
		boolean isActivityCallBack = requestCode == 0;
		boolean hasData = data != null;
		if (isActivityCallBack & hasData) {
			// The avatar is refreshed only when the returning screen set "UpdatePhoto" to true; a
			// missing extra counts as false.
			boolean shouldUpdateAvatar = data.getExtras().getBoolean("UpdatePhoto", false);
			if (shouldUpdateAvatar) {
				ProfileRequest profileRequest = new ProfileRequest();
				// The response lands in onSuccess or onError, and both dismiss the dialog shown
				// next.
				profileRequest.load(parentActivity, this);
				loadingDialog.show();
			}
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// One Intent serves whichever target the id selects; an unknown id creates it but starts
		// nothing.
		Intent intent = new Intent();

		switch (id) {
		// The avatar and the settings button share a case. They are the only targets started for a
		// result, which is what lets onActivityResult see photo changes made there.
		case R.id.home_avatar:
		case R.id.home_setting_btn:
			intent.setClass(parentActivity, ParentCenterActivity.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.home_attendance_text:
			intent.setClass(parentActivity, BabyAttendanceActivity.class);
			startActivity(intent);
			break;
		case R.id.parent_home_task:
			intent.setClass(parentActivity, ParentTaskActivity.class);
			startActivity(intent);
			break;
		case R.id.parent_home_dynamic:
			intent.setClass(parentActivity, ParentClassDynamicActivity.class);
			startActivity(intent);
			break;
		case R.id.parent_home_notification:
			intent.setClass(parentActivity, ParentNotificationActivity.class);
			startActivity(intent);
			break;
		case R.id.parent_home_healthcare:
			intent.setClass(parentActivity, ParentHealthCareActivity.class);
			startActivity(intent);
			break;
		case R.id.parent_home_growup:
			intent.setClass(parentActivity, ParentGrowUpDetailActivity.class);
			startActivity(intent);
			break;
		case R.id.parent_home_childbearing:
			intent.setClass(parentActivity, ChildBearingActivity.class);
			startActivity(intent);
			break;
		case R.id.parent_home_community:
			intent.setClass(parentActivity, CommunityActivity.class);
			startActivity(intent);
			break;
		case R.id.parent_home_market:
			intent.setClass(parentActivity, MarketWebviewActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_parent_home, container, false);

		parentActivity = (ParentMainFragmentActivity) getActivity();

		schoolNameText = (TextView) rootView.findViewById(R.id.home_school_text);
		nameText = (TextView) rootView.findViewById(R.id.home_name_text);
		classNameText = (TextView) rootView.findViewById(R.id.home_class_text);

		viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
		dotContainer = (LinearLayout) rootView.findViewById(R.id.dotContainer);

		avatarView = (ImageView) rootView.findViewById(R.id.home_avatar);
		// Every entry registered below uses this fragment as its listener, so its id must have a
		// matching case in onClick or the tap does nothing.
		avatarView.setOnClickListener(this);

		settingButton = (ImageView) rootView.findViewById(R.id.home_setting_btn);
		settingButton.setOnClickListener(this);

		attendanceText = (TextView) rootView.findViewById(R.id.home_attendance_text);
		attendanceText.setOnClickListener(this);

		taskText = (TextView) rootView.findViewById(R.id.parent_home_task);
		taskText.setOnClickListener(this);

		dynamicText = (TextView) rootView.findViewById(R.id.parent_home_dynamic);
		dynamicText.setOnClickListener(this);

		notificationText = (TextView) rootView.findViewById(R.id.parent_home_notification);
		notificationText.setOnClickListener(this);

		healthCareText = (TextView) rootView.findViewById(R.id.parent_home_healthcare);
		healthCareText.setOnClickListener(this);

		growUpText = (TextView) rootView.findViewById(R.id.parent_home_growup);
		growUpText.setOnClickListener(this);

		childBearingText = (TextView) rootView.findViewById(R.id.parent_home_childbearing);
		childBearingText.setOnClickListener(this);

		communityText = (TextView) rootView.findViewById(R.id.parent_home_community);
		communityText.setOnClickListener(this);

		marketText = (TextView) rootView.findViewById(R.id.parent_home_market);
		marketText.setOnClickListener(this);

		parentActivity = (ParentMainFragmentActivity) getActivity();

		// Receives the activity; the delayed message posted in onResume is delivered to this
		// handler.
		autoScrollHandler = new ParentSlideHandler(parentActivity);
		
		loadingDialog = new LoadingDialogBuilder(parentActivity).create();

		// Without the clear, each re-creation of the view would append five more URLs, and the
		// pager and the dot row would grow with them.
		photoUrls.clear();
		photoUrls.add("http://www.school.example/static/new/images/bootstrap-mdo-sfmoma-01.jpg");
		photoUrls.add("http://www.school.example/static/new/images/bootstrap-mdo-sfmoma-02.jpg");
		photoUrls.add("http://www.school.example/static/new/images/bootstrap-mdo-sfmoma-03.jpg");
		photoUrls.add("http://www.school.example/static/new/images/bootstrap-mdo-sfmoma-04.jpg");
		photoUrls.add("http://www.school.example/static/new/images/bootstrap-mdo-sfmoma-05.jpg");

		// The pager adapter and the dot row are both sized from photoUrls, so pages and dots line
		// up by index.
		BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(parentActivity);
		pagerAdapter.setItems(photoUrls);
		viewPager.setAdapter(pagerAdapter);
		
		// Page changes are handled by ParentPageChangeListener, which is given this fragment and a
		// byte argument.
		ParentPageChangeListener changeListener = new ParentPageChangeListener(this, (byte) 0);
		viewPager.setOnPageChangeListener(changeListener);

		int itemCount = photoUrls.size();

		// Example: five URLs give five dots of 15 by 15 pixels, each with 10-pixel left and right
		// margins. Only index 0 starts with the focused drawable, matching the pager's first page.
		dotViews = new ImageView[itemCount];

		for (int i = 0; i < itemCount; i++) {
			ImageView imageView = new ImageView(parentActivity);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(15, 15));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15, 15);

			lp.leftMargin = 10;
			lp.rightMargin = 10;

			dotViews[i] = imageView;

			if (i == 0) {
				dotViews[i].setBackgroundResource(R.drawable.icon_pager_dot_focus);
			} else {
				dotViews[i].setBackgroundResource(R.drawable.icon_pager_dot_normal);
			}

			// The LinearLayout params passed here are the ones the dot uses inside the container.
			dotContainer.addView(dotViews[i], lp);
		}

		// load person data
		UserData userData = UserSessionHolder.getInstance().getUserData();
		// With no session user, the header keeps its layout defaults and no avatar is requested.
		if (userData != null) {
			String schoolName = userData.getSchoolName();
			schoolNameText.setText(schoolName);
			String name = userData.getName();
			nameText.setText(name);
			String className = userData.getClassName();
			classNameText.setText(className);

			String url = userData.getPhotoUrl();

			// The default avatar is shown while loading, for an empty URL and when loading fails,
			// so the view always shows an image.
			DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_avatar) // resource
																	// or
					// drawable
					.showImageForEmptyUri(R.drawable.default_avatar) // resource
																		// or
					// drawable
					.showImageOnFail(R.drawable.default_avatar) // resource or
																// drawable
					.build();

			ImageLoader.getInstance().displayImage(url, avatarView, imageOptions);
		}

		return rootView;
	}

	@Override
	public void onError(AppApi.Action method, Object responseObject) {
		// Closes any open dialog first. Only a ResponseErrorMessage is shown to the user; other
		// error payloads pass without a message.
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();

		if (responseObject instanceof ResponseErrorMessage) {
			ResponseErrorMessage errorMsg = (ResponseErrorMessage) responseObject;
			ToastUtil.show(parentActivity, errorMsg.getMessage());
		}
	}

	/**
	 * Each resume posts an empty message with code 5 to autoScrollHandler, delivered 5000 ms
	 * later. What happens on delivery is decided by ParentSlideHandler.
	 */
	@Override
	public void onResume() {
		// start the banner auto-scroll
		autoScrollHandler.sendEmptyMessageDelayed(5, 5000);
		super.onResume();
	}

	@Override
	public void onSuccess(AppApi.Action method, Object responseObject) {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();

		// The dialog above is dismissed for every action, but only profile results are applied
		// here.
		if (method == AppApi.Action.JSON_PROFILE && responseObject instanceof PersonalDataResult) {
			PersonalData personalData = ((PersonalDataResult) responseObject).getData();
			if (userData == null)
				userData = UserSessionHolder.getInstance().getUserData();
			// The new URL is stored on the userData object taken from the session, and that same
			// stored URL drives the reload below.
			userData.setPhotoUrl(personalData.getPhotoUrl());

			DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_avatar) // resource
																	// or
																	// drawable
					.showImageForEmptyUri(R.drawable.default_avatar) // resource
																		// or
																		// drawable
					.showImageOnFail(R.drawable.default_avatar) // resource or
					// drawable
					.build();

			ImageLoader.getInstance().displayImage(userData.getPhotoUrl(), avatarView, imageOptions);
		}
	}

}
