/*
 * Lets a teacher compose a task made of text plus picked photos and publish it to the server.
 * Picked image paths live in ImageStore rather than in this activity. The add button opens a
 * bottom popup whose buttons are handled by NewTaskPhotoPickListener. A result with request code 1
 * appends pendingImagePath to the stored list, and onResume reloads the grid from that list.
 * Sending reads the text and stored paths, Base64-encodes each image into a request map, and posts
 * it; the success callback then returns RESULT_OK and finishes.
 */
package com.example.wisekindergarten.activity.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.adapter.image.ImagePathAdapter;
import com.example.wisekindergarten.util.ImageFileEncoder;
import com.example.wisekindergarten.util.ImageStore;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.http.AppApi;
import com.example.wisekindergarten.http.AppApi.Action;
import com.example.wisekindergarten.http.AppRequest;
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.logic.UserSessionHolder;
import com.example.wisekindergarten.logic.TaskPublishRequester;
import com.example.wisekindergarten.model.UserData;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.GridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen for composing a task with text and up to six images. Picked image paths are kept in
 * ImageStore rather than in this activity, and the store is cleared in onDestroy once it finishes.
 */
public class NewTaskActivity extends BaseActivity implements OnClickListener,
		OnItemClickListener, ResultCallback {

	private EditText contentEdit;
	private TextView hintText;
	private ImageView addImageButton = null;
	private GridView imageGrid = null;
	private ImagePathAdapter imageAdapter = null;
	private LoadingDialog loadingDialog;

	/**
	 * Path appended to the stored list when a request with code 1 returns RESULT_OK; it is written
	 * to the saved state so the value survives the activity being recreated while another screen
	 * is in front.
	 */
	String pendingImagePath;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The same key is read back in onCreate before the layout is built.
		outState.putString("pendingImagePath", pendingImagePath);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// This runs before onResume when the activity comes back to the front, so the path
		// appended here is already in ImageStore when onResume refreshes the adapter. Other
		// request codes and cancelled results leave the list unchanged.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// The list is copied into a fresh ArrayList so appending does not depend on whether
			// loadList hands back a list that can grow.
			ArrayList<String> paths = new ArrayList<String>();
			paths.addAll(ImageStore.loadList(this));
			paths.add(pendingImagePath);
			ImageStore.saveList(this, paths);
		}

	}

	@Override
	public void onClick(View view) {
		ArrayList<String> mPaths;
		switch (view.getId()) {

		case R.id.title_leftTextView1:
			finish();
			break;
		case R.id.title_rightTextView1:
			String content = contentEdit.getText().toString();
			// Paths are read from ImageStore at send time, so they include every image added since
			// the screen opened, even across recreation.
			mPaths = ImageStore.loadList(this);

			// An empty text blocks sending even when images are picked; images alone are not
			// enough.
			if (StringUtils2.isEmpty(content)) {
				ToastUtil.show(this, "内容不能为空");
				return;
			}

			new TaskPublishRequester();

			loadingDialog.show();
			HashMap<String, Object> data = new HashMap<String, Object>();
			UserData userData = UserSessionHolder.getInstance().getUserData();
			data.put("appCode", "YOUR_APP_CODE");
			// The organization, user and class ids come from the logged-in session; a teacher
			// account is assumed, since the class id is the teacher class.
			data.put("organizationId", userData.getOrganizationid());
			data.put("userId", userData.getUserid());
			data.put("classId", userData.getTeacherClassId());
			data.put("bulletinContent", content);

			if (mPaths != null && mPaths.size() > 0) {
				// Index i goes into key imgFile(i+1): with three paths the map gets imgFile1,
				// imgFile2 and imgFile3. Paths past index 5 match no branch and are not sent.
				for (int i = 0; i < mPaths.size(); i++) {
					if (i == 0) {
						// A failed encoding only prints the stack trace, so that image's key is
						// left out and the request is still sent with the rest.
						try {
							data.put("imgFile1",
									ImageFileEncoder.encodeFileToBase64(mPaths
											.get(i)));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					if (i == 1) {
						try {
							data.put("imgFile2",
									ImageFileEncoder.encodeFileToBase64(mPaths
											.get(i)));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					if (i == 2) {
						try {
							data.put("imgFile3",
									ImageFileEncoder.encodeFileToBase64(mPaths
											.get(i)));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					if (i == 3) {
						try {
							data.put("imgFile4",
									ImageFileEncoder.encodeFileToBase64(mPaths
											.get(i)));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					if (i == 4) {
						try {
							data.put("imgFile5",
									ImageFileEncoder.encodeFileToBase64(mPaths
											.get(i)));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					if (i == 5) {
						try {
							data.put("imgFile6",
									ImageFileEncoder.encodeFileToBase64(mPaths
											.get(i)));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			AppRequest request = new AppRequest(this,
					AppApi.Action.JSON_TASK_PUBLIC, data, this);
			request.send();

			// Sending is disabled while the request is in flight so a second tap cannot publish
			// twice. onError enables it again; onSuccess finishes the screen instead.
			mRightTv.setClickable(false);
			break;

		case R.id.btn_add_image:
			// 图片选择时
			mPaths = ImageStore.loadList(this);
			// When exactly six paths are stored, the picker is not opened and a toast states the
			// limit.
			if (mPaths != null) {
				if (mPaths.size() == 6) {
					ToastUtil.show(this, "图片最多可以选择" + 6 + "张");
					return;
				}
			}

			// 隐藏软键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden first so it does not overlap the popup that slides up from
			// the bottom.
			imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);

			// 从系统获得根View
			ViewGroup parentView = (ViewGroup) findViewById(android.R.id.content);
			// The first child of the content frame is the inflated layout root, used only as the
			// anchor for showAtLocation.
			View root = parentView.getChildAt(0);
			View picSelectView = View.inflate(this, R.layout.item_pic_pick,
					null);
			Button photoWallCameraButton = (Button) picSelectView
					.findViewById(R.id.button_photo_wall_camera);
			Button photoWallPickButton = (Button) picSelectView
					.findViewById(R.id.button_photo_wall_pick);
			Button cancelButton = (Button) picSelectView
					.findViewById(R.id.button_cancel);
			// The popup spans the full screen width and half its height: a 1080x1920 display gives
			// a 1080x960 window pinned to the bottom centre.
			int screenW = getResources().getDisplayMetrics().widthPixels;
			int screenH = getResources().getDisplayMetrics().heightPixels;
			final PopupWindow selectPop = new PopupWindow(picSelectView,
					screenW, screenH / 2);
			selectPop.setAnimationStyle(R.style.InOutAnim);
			// A focusable popup takes key and touch input ahead of the activity, so the screen
			// behind cannot be used while it is open.
			selectPop.setFocusable(true);
			selectPop.setOutsideTouchable(false);
			// One listener instance serves the camera, gallery and cancel buttons and holds the
			// popup so it can dismiss it.
			NewTaskPhotoPickListener pickPhotoListener = new NewTaskPhotoPickListener(
					this, selectPop);
			photoWallCameraButton.setOnClickListener(pickPhotoListener);
			photoWallPickButton.setOnClickListener(pickPhotoListener);
			cancelButton.setOnClickListener(pickPhotoListener);
			selectPop.setBackgroundDrawable(new ColorDrawable(0));
			selectPop.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The pending path is restored before anything else, so a result delivered right after
		// recreation appends the right path.
		if (savedInstanceState != null) {
			pendingImagePath = savedInstanceState.getString("pendingImagePath");
		}
		setContentView(R.layout.activity_new_task);
		initTitleBar();
		setMidTxt(R.string.new_task);
		mLeftImg.setVisibility(View.INVISIBLE);
		mLeftTv.setVisibility(View.VISIBLE);
		mLeftTv.setText(R.string.cancel);
		mLeftTv.setOnClickListener(this);

		mRightTv.setVisibility(View.VISIBLE);
		mRightTv.setText(R.string.send);
		mRightTv.setOnClickListener(this);

		hintText = (TextView) findViewById(R.id.text_new_photo_hint);

		contentEdit = (EditText) findViewById(R.id.edit_new_task_content);

		addImageButton = (ImageView) findViewById(R.id.btn_add_image);
		addImageButton.setOnClickListener(this);
		imageGrid = (GridView) findViewById(R.id.grid_new_photo_images);
		imageGrid.setOnItemClickListener(this);
		loadingDialog = new LoadingDialogBuilder(this).create();

		ArrayList<String> paths = new ArrayList<String>();
		// The list returned by ImageStore replaces the empty list made on the line above; the
		// adapter shows the images already stored.
		paths = ImageStore.loadList(this);
		imageAdapter = new ImagePathAdapter(this, paths);

		imageGrid.setAdapter(imageAdapter);
	}

	@Override
	protected void onDestroy() {
		// The image list is cleared once the screen finishes, so the next composition starts with
		// no images and a recreated screen keeps them.
		if (isFinishing()) {
			ImageStore.clearList(this);
		}
		super.onDestroy();
	}

	@Override
	public void onError(Action action, Object errorMessage) {
		// The loading dialog is dismissed for any failed action, but only a failed publish enables
		// the send button again.
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		if (errorMessage instanceof ResponseErrorMessage) {
			ToastUtil.show(this, ((ResponseErrorMessage) errorMessage).getMessage());
		}

		if (action == AppApi.Action.JSON_TASK_PUBLIC) {
			mRightTv.setClickable(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up paths added by onActivityResult or by the picker
		// while this screen was in the background.
		imageAdapter.setPaths(ImageStore.loadList(this));
	}

	@Override
	public void onSuccess(Action action, Object result) {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		if (action == AppApi.Action.JSON_TASK_PUBLIC) {
			// RESULT_OK tells the opening screen that a task was published; the finish leads
			// onDestroy to clear the stored image list.
			setResult(RESULT_OK, new Intent());
			finish();
		}
	}
}
