/*
 * Composes and publishes a new class post made of text and up to six images. The selected image
 * paths live in ImageStore rather than in the activity. A camera result appends photoPath to the
 * stored list, onResume pushes the stored list to the grid adapter, and onDestroy clears the store
 * once the screen finishes. Send base64-encodes each stored image into its own request field and
 * sends a JSON_PUBLISH_DYNAMIC request. Success returns RESULT_OK and finishes the screen, and
 * failure re-enables the send button.
 */
package com.example.wisekindergarten.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.adapter.image.ImagePathAdapter;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.PublishDynamicRequester;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.util.ImageFileEncoder;
import com.example.wisekindergarten.util.ImageStore;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.GridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新动态界面
 */
public class NewDynamicActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		ResultCallback {
	/**
	 * Kept in the saved-instance bundle and restored in onCreate, so onActivityResult can still
	 * append it after the activity is recreated.
	 */
	String photoPath; // 照片路径

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoPath", photoPath);
	}

	private ImageView pickImageButton; // 图片
	private EditText contentEdit; // 编辑框
	private GridView imageGrid = null;
	private ImagePathAdapter imageAdapter = null;
	private LoadingDialog loadingDialog;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 is handled. The stored list is copied, extended by one path and
		// written back, and the grid shows the new image in the onResume that follows.
		if (requestCode == 1 && resultCode == RESULT_OK) { // 保存新图片地址
			ArrayList<String> oldList = new ArrayList<String>();
			oldList.addAll(ImageStore.loadList(this));
			oldList.add(photoPath);
			ImageStore.saveList(this, oldList);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_rightTextView1: { // 发布
			String content = contentEdit.getText().toString();
			// Image paths are read from the store at send time, so they include everything added
			// since the screen opened.
			ArrayList<String> selectPath = ImageStore.loadList(this);
			if (StringUtils2.isEmpty(content)) {
				ToastUtil.show(this, "内容不能为空");
			} else {
				new PublishDynamicRequester();
				loadingDialog.show();
				HashMap<String, Object> datas = new HashMap<String, Object>();
				UserData user = UserSessionHolder.getInstance().getUserData();
				datas.put("appCode", "YOUR_APP_CODE");
				datas.put("organizationId", user.getOrganizationid());
				datas.put("userId", user.getUserid());
				datas.put("classId", user.getTeacherClassId());
				datas.put("bulletinContent", content);
				// The loop index picks the field name: index 0 goes to imgFile1 and index 5 to
				// imgFile6. Any path past the sixth is not sent. If one image fails to encode, its
				// field is left out and the post is still sent.
				if (selectPath != null && selectPath.size() > 0) {
					for (int i = 0; i < selectPath.size(); i++) {
						if (i == 0) {
							try {
								datas.put("imgFile1", ImageFileEncoder.encodeFileToBase64(selectPath.get(i)));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (i == 1) {
							try {
								datas.put("imgFile2", ImageFileEncoder.encodeFileToBase64(selectPath.get(i)));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (i == 2) {
							try {
								datas.put("imgFile3", ImageFileEncoder.encodeFileToBase64(selectPath.get(i)));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (i == 3) {
							try {
								datas.put("imgFile4", ImageFileEncoder.encodeFileToBase64(selectPath.get(i)));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (i == 4) {
							try {
								datas.put("imgFile5", ImageFileEncoder.encodeFileToBase64(selectPath.get(i)));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (i == 5) {
							try {
								datas.put("imgFile6", ImageFileEncoder.encodeFileToBase64(selectPath.get(i)));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
				// This activity is both the request's context and its result callback.
				AppRequest request = new AppRequest(this,
						Action.JSON_PUBLISH_DYNAMIC, datas, this);
				request.send();
				// Send stays disabled while the request runs. onError turns it back on, and
				// success finishes the screen, which prevents duplicate posts.
				mRightTv.setClickable(false);
			}
			break;
		}
		case R.id.title_leftTextView1: { // 收回
			finish();
			break;
		}
		case R.id.dynamic_image_button: // 选择图片
			ArrayList<String> pathList = ImageStore
					.loadList(this);
			// The limit is checked against the stored list. Exactly six paths block the popup, and
			// fewer open it.
			if (pathList != null && pathList.size() == 6) { // 图片区域最多可以放六张图片
				ToastUtil.show(this, "图片最多可以选择6张");
			} else {
				// 隐藏键盘
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);

				// The first child of the content root serves as the anchor for the popup.
				View parent = ((ViewGroup) findViewById(android.R.id.content))
						.getChildAt(0);
				View contentView = View.inflate(this, R.layout.layout_popupw,
						null);
				Button cameraButton = (Button) contentView
						.findViewById(R.id.camera_button); // 拍一张
				Button albumButton = (Button) contentView
						.findViewById(R.id.album_button); // 从相册中选择
				Button cancelButton = (Button) contentView
						.findViewById(R.id.cancel_button); // 取消
				int widthPixels = getResources().getDisplayMetrics().widthPixels; // 获取屏幕参数：宽和高
				int heightPixels = getResources().getDisplayMetrics().heightPixels;
				// The popup is as wide as the screen and half as tall; for example, a 1080x1920
				// screen gives 1080x960.
				PopupWindow pw = new PopupWindow(contentView, widthPixels,
						heightPixels / 2);
				pw.setAnimationStyle(R.style.Animation_AlertDialogStyle);
				// Being focusable lets the popup take touches and the back key. Touches outside it
				// do not dismiss it.
				pw.setFocusable(true);
				pw.setOutsideTouchable(false);
				// The same listener handles the camera, album and cancel buttons and is given the
				// popup so it can act on it.
				CameraOrAlbumClickListener listener = new CameraOrAlbumClickListener(
						this, pw);
				cameraButton.setOnClickListener(listener);
				albumButton.setOnClickListener(listener);
				cancelButton.setOnClickListener(listener);
				// A fully transparent background, so only the inflated layout is visible.
				pw.setBackgroundDrawable(new ColorDrawable(0x0));
				pw.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera file path that was written in onSaveInstanceState.
		if (savedInstanceState != null) {
			photoPath = savedInstanceState.getString("photoPath");
		}
		setContentView(R.layout.activity_new_dynamic);
		initTitleBar();
		setMidTxt(R.string.new_dynamic);
		mLeftImg.setVisibility(View.INVISIBLE);
		mLeftTv.setVisibility(View.VISIBLE);
		mLeftTv.setText(R.string.cancel);
		mLeftTv.setOnClickListener(this);
		mRightTv.setVisibility(View.VISIBLE);
		mRightTv.setText(R.string.send);
		mRightTv.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.content_et);
		pickImageButton = (ImageView) findViewById(R.id.dynamic_image_button);
		pickImageButton.setOnClickListener(this);

		imageGrid = (GridView) findViewById(R.id.image_grid);
		imageGrid.setOnItemClickListener(this);
		loadingDialog = new LoadingDialogBuilder(this).build();
		ArrayList<String> imagePaths = new ArrayList<String>();
		// Replaces the fresh empty list with whatever paths are already stored.
		imagePaths = ImageStore.loadList(this);
		imageAdapter = new ImagePathAdapter(this,
				imagePaths);
		imageGrid.setAdapter(imageAdapter);
	}

	@Override
	protected void onDestroy() {
		// Clearing the store when the screen finishes limits the selected images to the life of
		// this screen, recreations included.
		if (isFinishing()) {
			ImageStore
					.clearList(this);
		}
		super.onDestroy();
	}

	@Override
	public void onError(Action apiAction, Object object) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		if (object instanceof ResponseErrorMessage) {
			ToastUtil.show(this,
					((ResponseErrorMessage) object).getMessage());
		}
		// Only a failed publish re-enables the send button.
		if (apiAction == Action.JSON_PUBLISH_DYNAMIC) {
			mRightTv.setClickable(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on every resume picks up images added while another screen, such as the
		// camera or the album, was in front.
		imageAdapter.setPaths(ImageStore.loadList(this));
	}

	@Override
	public void onSuccess(Action apiAction, Object object) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (apiAction == Action.JSON_PUBLISH_DYNAMIC) {
			// Reports the successful post to the calling screen before closing.
			setResult(RESULT_OK, new Intent());
			finish();
		}
	}
}
