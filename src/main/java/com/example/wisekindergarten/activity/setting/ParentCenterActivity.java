/*
 * Parent profile screen. It shows the session user's name, school, class, nickname and photo, and
 * routes taps to password change, settings, account management, logout and a photo-change popup.
 * In onActivityResult, request code 0 expects a picked image URI and code 1 expects a photo saved
 * to header.jpg. Both go to the system crop activity under code 2. The cropped bitmap is
 * Base64-encoded and uploaded by PhotoUpdateRequester with this activity as callback. onSuccess
 * then shows the kept bitmap and sets photoUpdated, which is returned to the caller as the
 * UpdatePhoto extra on leaving.
 */
package com.example.wisekindergarten.activity.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.PhotoUpdateRequester;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.ImageStore;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class ParentCenterActivity extends BaseActivity implements
		OnClickListener, ResultCallback {

	private RelativeLayout pwdLayout;
	private RelativeLayout photoLayout;
	private RelativeLayout settingsLayout;
	private RelativeLayout logoutLayout;
	private Bitmap pendingBitmap;

	private CircleImageView photoView;

	private TextView nameText;
	private TextView schoolText;
	private TextView classText;
	private TextView nicknameText;

	private boolean photoUpdated = false;
	
	/**
	 * Asks the system crop activity for a square (aspect 1:1) crop scaled to 150x150. With
	 * return-data true, the bitmap comes back in the result's "data" extra rather than as a file.
	 * Request code 2 sends it to the upload branch of onActivityResult.
	 */
	private void startCrop(Uri source) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(source, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}

	/**
	 * 判断是否有存储卡
	 * 
	 * @return true:有存储卡;false:未找到存储卡
	 */
	static boolean isSdCardMounted() {
		// Only the exact MEDIA_MOUNTED state passes; MEDIA_MOUNTED_READ_ONLY counts as no card.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取头像文件的uri
	 */
	static Uri getHeaderFileUri() {
		// A fixed header.jpg at the external storage root; request code 1 expects the captured
		// photo at this path.
		return Uri.fromFile(new File(
				Environment.getExternalStorageDirectory(), "header.jpg"));
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result other than RESULT_OK, such as a cancelled camera or crop, is ignored, and
		// super.onActivityResult is then not called.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				startCrop(data.getData());
				break;
			case 1:
				// Code 1 brings no URI in data, so the image is read back from header.jpg on
				// external storage. If no card is mounted, a toast is shown and no crop starts.
				if (isSdCardMounted()) {
					startCrop(getHeaderFileUri());
				} else {
					Toast.makeText(ParentCenterActivity.this,
							"未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						// The bitmap is kept in a field because onSuccess displays it once the
						// upload is confirmed, and onDestroy recycles it.
						pendingBitmap = extras.getParcelable("data");
						
						PhotoUpdateRequester request=new PhotoUpdateRequester();
						request.userId=UserSessionHolder.getInstance().getUserData().getUserid();
						// The image travels as a Base64 string inside the request, not as a file
						// upload.
						request.imageFile= ImageStore.bitmapToBase64(pendingBitmap);								
						// This activity is the callback, so onSuccess or onError below decides
						// whether the new photo is shown.
						request.updatePhoto(ParentCenterActivity.this, this);
					}
				}
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		// -1 is RESULT_OK. UpdatePhoto is true only if the most recent upload succeeded; a failure
		// after a success resets it to false.
		intent.putExtra("UpdatePhoto", photoUpdated);
		setResult(-1, intent);

		finish();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.rl_modify_pwd:
			Intent intent = new Intent();
			intent.setClass(this, ModifyPwdActivity.class);
			startActivity(intent);
			break;
		case R.id.title_leftImageView:
			Intent backIntent = new Intent();
			// Same result as onBackPressed, so the title back arrow and the system back key report
			// the photo change alike.
			backIntent.putExtra("UpdatePhoto", photoUpdated);
			setResult(-1, backIntent);
			finish();
			break;
		// The title bar's right button and the settings row both open SettingsActivity.
		case R.id.title_rightTextView2:
		case R.id.rl_settings:
			Intent settingsIntent = new Intent();
			settingsIntent.setClass(this, SettingsActivity.class);
			startActivity(settingsIntent);
			break;
		case R.id.rl_log_out:
			// The shared logout clears the saved credentials, opens the login screen and finishes
			// this activity.
			SettingsActivity.logout(this);
			break;
		case R.id.rl_account_mgr:
			Intent accountIntent = new Intent();
			accountIntent.setClass(this, AccountMgrActivity.class);
			startActivity(accountIntent);
			break;
		case R.id.rl_change_photo:

			// 获取window中最顶层的view
			View viewGroup = ((ViewGroup) this
					.findViewById(android.R.id.content)).getChildAt(0);
			
			// 获取xml中定义view
			final View view = View.inflate(this, R.layout.pop_select, null);
			
			// 处理弹出显示内容
			Button take_photo_btn = (Button) view
					.findViewById(R.id.take_photo_btn);
			Button select_from_gallery_btn = (Button) view
					.findViewById(R.id.select_from_gallery_btn);
			Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
			int w = getResources().getDisplayMetrics().widthPixels; // 获取屏幕宽度
			int h = getResources().getDisplayMetrics().heightPixels; //获取屏幕高度

			// 创建一个window类，并设置宽高
			final PopupWindow pop = new PopupWindow(view, w, h / 2);
			
			// 样式
			pop.setAnimationStyle(R.style.PopMenuAnimation);
			
			// 是否可以获得焦点
			pop.setFocusable(true);
			
			// 范围外是否消失
			pop.setOutsideTouchable(false);
			
			
			// One listener object serves the three buttons and the popup's root view. It receives
			// this activity and the popup, so taps on the popup's background reach it as well.
			OnClickListener clickListener = new ParentCenterPopupListener(this, pop);
			take_photo_btn.setOnClickListener(clickListener);
			select_from_gallery_btn.setOnClickListener(clickListener);
			cancel_btn.setOnClickListener(clickListener);
			view.setOnClickListener(clickListener);
				
			// 设置透明背景
			pop.setBackgroundDrawable(new ColorDrawable(0));

			// 显示pop
			pop.showAtLocation(viewGroup, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parent_center);
		initTitleBar();

		mLeftImg.setOnClickListener(this);

		// The title is set directly on mMidView instead of through setMidTxt.
		mMidView.setText(R.string.parent_center);
		mRightTV2.setVisibility(View.VISIBLE);
		// Bounds are set because setCompoundDrawables draws at the drawable's existing bounds; the
		// icon sits above the modify label.
		Drawable modifyImgDraw = getResources().getDrawable(
				R.drawable.btn_selector_setting_in_parent_center);
		modifyImgDraw.setBounds(0, 0, modifyImgDraw.getMinimumWidth(),
				modifyImgDraw.getMinimumHeight());
		mRightTV2.setCompoundDrawables(null, modifyImgDraw, null, null);
		mRightTV2.setText(getString(R.string.tool_bar_modify));
		mRightTV2.setOnClickListener(this);

		pwdLayout = (RelativeLayout) findViewById(R.id.rl_modify_pwd);
		pwdLayout.setOnClickListener(this);

		photoLayout = (RelativeLayout) findViewById(R.id.rl_change_photo);
		photoLayout.setOnClickListener(this);

		settingsLayout = (RelativeLayout) findViewById(R.id.rl_settings);
		settingsLayout.setOnClickListener(this);

		logoutLayout = (RelativeLayout) findViewById(R.id.rl_log_out);
		logoutLayout.setOnClickListener(this);

		findViewById(R.id.rl_account_mgr).setOnClickListener(this);

		photoView = (CircleImageView) findViewById(R.id.civ_icon_photo);
		nameText = (TextView) findViewById(R.id.tv_parent_center_name);
		schoolText = (TextView) findViewById(R.id.tv_parent_center_kindgarden);
		classText = (TextView) findViewById(R.id.tv_parent_center_classroom);
		nicknameText = (TextView) findViewById(R.id.tv_parent_center_nickname);

		UserData userData = UserSessionHolder.getInstance().getUserData();
		String userName = userData.getName();
		nameText.setText(userName);
		
		String schoolName = userData.getSchoolName();
		schoolText.setText(schoolName);
		
		String className = userData.getClassName();
		classText.setText(className);
		
		nicknameText.setText(userData.getNickname());
		
		String photoUrl = userData.getPhotoUrl();
		// One default face image is shown while loading, for a null or empty URL, and after a
		// failed load.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.loading_face_default)
			.showImageForEmptyUri(R.drawable.loading_face_default)
			.showImageOnFail(R.drawable.loading_face_default).build();
		ImageLoader.getInstance().displayImage(photoUrl, photoView, options);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The cropped bitmap is recycled once the screen is torn down; the isRecycled check stops
		// a second recycle.
		if (pendingBitmap != null && !pendingBitmap.isRecycled()) {
			pendingBitmap.recycle();
			pendingBitmap = null;
		}
	}

	@Override
	public void onError(Action action, Object resultData) {
		// A failed upload clears the flag even if an earlier upload in this visit succeeded.
		photoUpdated = false;
		if(resultData instanceof ResponseErrorMessage)
		{
			ToastUtil.show(this, ((ResponseErrorMessage)resultData).getMessage());
			return;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSuccess(Action action, Object resultData) {
		// After the server confirms the upload, the locally cropped bitmap is shown directly
		// instead of reloading the photo from its URL.
		if(action==Action.JSON_UPDATE_PHOTO)
		{
			//上传成功显示图片
			BitmapDrawable drawable = new BitmapDrawable(pendingBitmap);
			photoView.setImageDrawable(drawable);
			photoUpdated =true;
		}		
	}


}
