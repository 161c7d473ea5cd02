/*
 * Shows a visitor's profile screen and lets the user replace the avatar and open the points page.
 * The photo row opens a bottom popup; VisitorCenterPopupListener starts a gallery pick (request 0)
 * or a camera capture into header.jpg (request 1). onActivityResult sends either image to the crop
 * activity (request 2), then Base64-encodes the result and uploads it through
 * PhotoUpdateRequester, with this activity receiving the reply. Both exits return photoUpdated to
 * the caller as the UpdatePhoto extra.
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
import com.example.wisekindergarten.util.ImageStore;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.logic.PhotoUpdateRequester;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class VisitorCenterActivity extends BaseActivity implements
		OnClickListener, ResultCallback
{
	private TextView nameText = null;

	private RelativeLayout pwdLayout = null;
	private RelativeLayout photoLayout = null;
	private CircleImageView photoView = null;
	private RelativeLayout pointLayout = null;

	/**
	 * Holds the bitmap from the crop result, so onSuccess can show it after the upload is
	 * accepted. onDestroy frees it.
	 */
	private Bitmap newPhoto = null;
	/**
	 * This becomes true only in onSuccess and returns to false in onError. Its final value is the
	 * UpdatePhoto result.
	 */
	private boolean photoUpdated = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visitor_center);
		// The title-bar fields used below are configured only after this call.
		initTitleBar();

		mLeftImg.setOnClickListener(this);
		mMidView.setText(R.string.lb_personal_center);
		mRightTV2.setVisibility(View.VISIBLE);

		// Bounds are set by hand because setCompoundDrawables does not apply intrinsic bounds. The
		// icon is placed above the label.
		Drawable drawable = getResources().getDrawable(
				R.drawable.setting_btn_back);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		mRightTV2.setCompoundDrawables(null, drawable, null, null);

		mRightTV2.setText(getString(R.string.lb_go_back));
		mRightTV2.setOnClickListener(this);
		
		pwdLayout = (RelativeLayout) findViewById(R.id.change_password_layout);
		pwdLayout.setOnClickListener(this);
		photoLayout = (RelativeLayout) findViewById(R.id.mylogin_photo_layout);
		photoLayout.setOnClickListener(this);
		pointLayout = (RelativeLayout) findViewById(R.id.layoutExtra);
		pointLayout.setOnClickListener(this);
		
		photoView = (CircleImageView) findViewById(R.id.photo);
		nameText = (TextView) findViewById(R.id.mylogin_name);
		
		UserData userData = UserSessionHolder.getInstance().getUserData();
		// With no session user, the name stays blank and no avatar load is started, so the view
		// keeps whatever image the layout gives it.
		if (userData != null)
		{
			String phone = userData.getMobile();
			String nickName = userData.getName();
			// If StringUtils2.isEmpty reports the nickname empty, the mobile number is shown
			// instead. For example, a user with no nickname sees their phone number as the title.
			if (!StringUtils2.isEmpty(nickName))
			{
				nameText.setText(nickName);
			}
			else
			{
				nameText.setText(phone);
			}

			String photoUrl = userData.getPhotoUrl();

			// The default picture covers the loading state, an empty URL and a failed load.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.photo_defualt_img)
					.showImageForEmptyUri(R.drawable.photo_defualt_img)
					.showImageOnFail(R.drawable.photo_defualt_img).build();
			ImageLoader.getInstance().displayImage(photoUrl, photoView, options);
		}
	}

	@Override
	protected void initTitleBar()
	{
		super.initTitleBar();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// The back arrow builds the same result as onBackPressed, so the caller gets photoUpdated
		// either way.
		case R.id.title_leftImageView:
			Intent intent = new Intent();
			intent.putExtra("UpdatePhoto", photoUpdated);
			setResult(RESULT_OK, intent);
			this.finish();
			break;
		case R.id.change_password_layout:
			Intent intent2 = new Intent();
			intent2.setClass(this, ModifyPwdActivity.class);
			this.startActivity(intent2);
			break;
		case R.id.mylogin_photo_layout:
			// 获取界面的根布局
			ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
			// The first child of the content frame is used only as the anchor view for
			// showAtLocation.
			View root = parent.getChildAt(0);
			// 创建窗口实例
			View popupView = View.inflate(this, R.layout.popup_photo_select,
					null);
			Button from_album = (Button) popupView
					.findViewById(R.id.from_album);
			Button take_photo = (Button) popupView
					.findViewById(R.id.take_photo);
			Button cancel = (Button) popupView.findViewById(R.id.cancel);
			// The popup is as wide as the screen and half as tall. A 720x1280 display, for
			// example, gives a 720x640 popup.
			int weight = getResources().getDisplayMetrics().widthPixels;
			int height = getResources().getDisplayMetrics().heightPixels;
			final PopupWindow popupWindow = new PopupWindow(popupView, weight,
					height / 2);
			// 设置窗口进出时的动画
			popupWindow.setAnimationStyle(R.style.PopUpAnim);
			popupWindow.setFocusable(true);
			// Here outside touches are reported to the popup, where the teacher screen turns them
			// off.
			popupWindow.setOutsideTouchable(true);
			// 窗口中控件的监听事件
			from_album.setOnClickListener(new VisitorCenterPopupListener(this,
					popupWindow));
			take_photo.setOnClickListener(new VisitorCenterPopupListener(this,
					popupWindow));
			cancel.setOnClickListener(new VisitorCenterPopupListener(this,
					popupWindow));
			// The popup root has a listener too. A tap on its background, like Cancel, matches no
			// case and only dismisses the popup.
			popupView.setOnClickListener(new VisitorCenterPopupListener(this,
					popupWindow));
			// 显示窗口
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			// With a transparent background, the popup is placed at the bottom centre of the
			// screen with no offset.
			popupWindow.showAtLocation(root,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		// The extra row opens the points management screen, and this screen stays underneath.
		case R.id.layoutExtra:
			Intent i = new Intent();
			i.setClass(this, PointMgrActivity.class);
			this.startActivity(i);
			break;
		// The right title button opens settings.
		case R.id.title_rightTextView2:
			Intent settingsIntent = new Intent();
			settingsIntent.setClass(this, SettingsActivity.class);
			startActivity(settingsIntent);
			break;
		default:
			break;
		}
	}

	// 图片裁剪
	private void startCrop(Uri uri)
	{
		// Asks for a 1:1 crop scaled to 150x150. With return-data set to true, the bitmap comes
		// back inline under the key data, which the request-2 branch reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}

	/**
	 * Checked before starting the camera and again when its result arrives, because the capture
	 * file is on external storage.
	 */
	static boolean isSdCardMounted()
	{
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * The same header.jpg in the external storage root is used for writing the camera output and
	 * for reading it back for cropping. Each capture overwrites the previous one.
	 */
	static Uri getTempPhotoUri()
	{
		File sdDir = Environment.getExternalStorageDirectory();
		return Uri.fromFile(new File(sdDir, "header.jpg"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any result other than RESULT_OK is dropped, and the superclass is not called for it.
		if (resultCode == RESULT_OK)
		{
			// 0：相册选图，1：拍照，2：裁剪完成
			switch (requestCode)
			{
			case 0:
				// A gallery pick hands its content URI straight to the crop step.
				startCrop(data.getData());
				break;
			case 1:
				if (isSdCardMounted())
				{
					// The camera returns no image of its own, so the crop reads the file the
					// camera was told to write.
					startCrop(getTempPhotoUri());
				}
				else
				{
					Toast.makeText(this, "未找到存储卡，无法存储照片！",
							Toast.LENGTH_LONG).show();
				}
				break;
			case 2:
				if (data != null)
				{
					Bundle extras = data.getExtras();
					if (extras != null)
					{
						// The field is assigned before the session check, so it holds the crop
						// even if the upload is skipped.
						newPhoto = (Bitmap) extras.getParcelable("data");

						PhotoUpdateRequester requester = new PhotoUpdateRequester();

						UserData userData = UserSessionHolder.getInstance()
								.getUserData();
						// With no session user, this break leaves the switch, so no upload is
						// sent. super.onActivityResult below still runs.
						if (userData == null)
						{
							break;
						}
						requester.userId = userData.getUserid();

						requester.imageFile = ImageStore.bitmapToBase64(newPhoto);

						// The request carries the user id and the Base64 text of the bitmap. With
						// this activity as the callback, the reply comes to onSuccess or onError.
						requester.updatePhoto(this, this);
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
	public void onBackPressed()
	{
		Intent intent = new Intent();
		intent.putExtra("UpdatePhoto", photoUpdated);
		setResult(RESULT_OK, intent);
		this.finish();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Releases the cropped bitmap's pixels when the screen is destroyed. Setting the field to
		// null stops a repeat recycle.
		if (newPhoto != null && !newPhoto.isRecycled())
		{
			newPhoto.recycle();
			newPhoto = null;
		}
	}

	@Override
	public void onSuccess(Action action, Object responseEntity)
	{
		// Replies for other actions are ignored, so only a photo update changes the view.
		if (action == Action.JSON_UPDATE_PHOTO)
		{
			// Shows the locally cropped bitmap rather than fetching the new photo URL.
			BitmapDrawable drawable = new BitmapDrawable(newPhoto);
			photoView.setImageDrawable(drawable);

			photoUpdated = true;
		}
	}

	@Override
	public void onError(Action action, Object errorMessage)
	{
		// A failure always clears the flag. For example, one success followed by one failure
		// returns false to the caller.
		photoUpdated = false;
		// A toast appears only for ResponseErrorMessage errors. Any other error object gives no
		// message.
		if (errorMessage instanceof ResponseErrorMessage)
		{
			String message = ((ResponseErrorMessage) errorMessage).getMessage();
			ToastUtil.show(this, message);
		}
	}
}
