/*
 * The form is driven by two flows. The attach button opens a bottom popup whose AttachMenuListener
 * either starts the camera or opens the album screen. A camera shot comes back through
 * onActivityResult and is appended to ImageStore, and onResume then reloads the grid from
 * ImageStore. The publish button checks title and content, Base64-encodes the stored images into
 * the request and sends it with this activity as callback. The button stays locked until onError
 * reopens it or onSuccess returns RESULT_OK and finishes. The pending camera path lives in
 * imagePath and survives recreation through the saved instance state.
 */
package com.example.wisekindergarten.activity.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.example.wisekindergarten.http.ResultCallback;
import com.example.wisekindergarten.logic.PublishNotificationRequester;
import com.example.wisekindergarten.model.ResponseErrorMessage;
import com.example.wisekindergarten.util.ImageFileEncoder;
import com.example.wisekindergarten.util.ImageStore;
import com.example.wisekindergarten.util.StringUtils2;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.LoadingDialog;
import com.example.wisekindergarten.widget.LoadingDialogBuilder;
import com.example.wisekindergarten.widget.view.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Form for publishing a notification with a title, content and up to six images. Chosen image
 * paths are kept in ImageStore, not in this activity, so picks made on other screens show up here.
 * They are cleared in onDestroy once the screen finishes.
 */
public class NewNotificationActivity extends BaseActivity implements
		OnClickListener,AdapterView.OnItemClickListener, ResultCallback {

	private EditText titleEdit;
	private EditText contentEdit;

	private ImageView attachButton;
	
	private GridView imageGrid = null;
	
	private ImagePathAdapter imageAdapter = null;
	
	private LoadingDialog loadingDialog;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// title bar left text (cancel)
		case R.id.title_leftTextView1:
			finish();
			break;

		case R.id.title_rightTextView1:

			String title = titleEdit.getText().toString();
			String content = contentEdit.getText().toString();
			// Read before validation. Paths are used in stored order, so the first picked image
			// fills image1.
			ArrayList<String> attachPathList = ImageStore.loadList(this);

			// Either empty field stops here with a toast and sends nothing, leaving the publish
			// button clickable.
			if (StringUtils2.isEmpty(title)) {
				ToastUtil.show(NewNotificationActivity.this, "标题不能为空");
				break;
			}
			
			if (StringUtils2.isEmpty(content)) {
				ToastUtil.show(NewNotificationActivity.this, "内容不能为空");
				break;
			}
			
			// The dialog is shown before encoding, so it stays up while the images are read;
			// onSuccess or onError dismisses it.
			loadingDialog.show();
			PublishNotificationRequester request = new PublishNotificationRequester();
			request.title = title;
			request.content = content;
			if (attachPathList != null && attachPathList.size() > 0) {
			
				// Index i fills slot image(i+1). With eight stored paths, indexes 6 and 7 match no
				// branch and are left out, so at most six images are sent. A file that fails to
				// encode is only logged and its slot stays unset, but the request still goes out.
				for(int i = 0 ; i < attachPathList.size();i++) {
					if (i == 0) {
						try {
							request.image1 = ImageFileEncoder
									.encodeFileToBase64(attachPathList.get(i));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}if (i == 1) {
						try {
							request.image2 = ImageFileEncoder
									.encodeFileToBase64(attachPathList.get(i));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}if (i == 2) {
						try {
							request.image3 = ImageFileEncoder
									.encodeFileToBase64(attachPathList.get(i));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}if (i == 3) {
						try {
							request.image4 = ImageFileEncoder
									.encodeFileToBase64(attachPathList.get(i));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}if (i == 4) {
						try {
							request.image5 = ImageFileEncoder
									.encodeFileToBase64(attachPathList.get(i));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}if (i == 5) {
						try {
							request.image6 = ImageFileEncoder
									.encodeFileToBase64(attachPathList.get(i));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			// This activity is the callback, so the reply arrives in onSuccess or onError.
			request.publishNotification(this, this);
			// Blocks a second publish while this one is in flight; only onError for the publish
			// action makes the button clickable again.
			mRightTv.setClickable(false);
			break;

		case R.id.notification_attach:

			ArrayList<String> imgList = ImageStore.loadList(this);
			// Six stored images stop the popup from opening, which keeps the total within the six
			// request slots.
			if (imgList != null && imgList.size() == 6) {
				ToastUtil.show(NewNotificationActivity.this, "图片最多可以选择6张");
				break;
			}
			
			// The keyboard is hidden first so it does not cover the popup anchored to the bottom
			// of the window.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);

			View rootView = ((ViewGroup) this
					.findViewById(android.R.id.content)).getChildAt(0);
			View contentView = View.inflate(NewNotificationActivity.this,
					R.layout.detail_bottom_pop_menu_list, null);
			Button cameraBtn = (Button) contentView
					.findViewById(R.id.btn_camera_pop_camera);
			Button albumBtn = (Button) contentView.findViewById(R.id.btn_camera_pop_album);
			Button cancleBtn = (Button) contentView
					.findViewById(R.id.btn_camera_pop_cancel);
			// The popup spans the full screen width and half its height, e.g. 1080 x 960 on a 1080
			// x 1920 display.
			int popupWidth = getResources().getDisplayMetrics().widthPixels;
			int popupHeight = getResources().getDisplayMetrics().heightPixels / 2;
			PopupWindow popupWindow = new PopupWindow(contentView, popupWidth,
					popupHeight);
			popupWindow.setAnimationStyle(R.style.MobileAnimation_FadeInPopMenu);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(false);
			// One listener serves all three buttons and dismisses this popup after any of them.
			AttachMenuListener menuListener = new AttachMenuListener(this,
					popupWindow);
			cameraBtn.setOnClickListener(menuListener);
			albumBtn.setOnClickListener(menuListener);
			cancleBtn.setOnClickListener(menuListener);
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera target path saved in onSaveInstanceState. The activity can be
		// recreated while the camera app is in front, and onActivityResult still needs the path.
		if (savedInstanceState != null) {
			imagePath = savedInstanceState.getString("imagePath");
		}
		setContentView(R.layout.new_notification_activity_layout);
		initTitleBar();
		this.setMidTxt(R.string.notification_new_bulletin);
		mLeftImg.setVisibility(View.INVISIBLE);
		mLeftTv.setVisibility(View.VISIBLE);
		mLeftTv.setText(R.string.notification_cancel);
		mLeftTv.setOnClickListener(this);
		
		mRightTv.setVisibility(View.VISIBLE);
		mRightTv.setText(R.string.notification_publish);
		mRightTv.setOnClickListener(this);

		titleEdit = (EditText) findViewById(R.id.notification_title);
		contentEdit = (EditText) findViewById(R.id.notification_content);
		attachButton = (ImageView) findViewById(R.id.notification_attach);
		attachButton.setOnClickListener(this);

		imageGrid = (GridView) findViewById(R.id.notification_image_grid);
		imageGrid.setOnItemClickListener(this);
		
		loadingDialog = new LoadingDialogBuilder(this).build();
		
		List<String> patchs = new ArrayList<String>();
		// This local list shadows the imagePath field; the field keeps the restored camera path.
		ArrayList<String> imagePath = ImageStore.loadList(this);
		imageAdapter = new ImagePathAdapter(this,imagePath);
		imageGrid.setAdapter(imageAdapter);
	}
	
	@Override
	protected void onDestroy() {
		// Clears the stored paths once the screen finishes, so the next new notification starts
		// with no images and a recreated screen keeps them.
		if (isFinishing()) {
			ImageStore.clearList(this);
		}
		super.onDestroy();
	}
	
	@Override
	public void onError(Action action, Object errorContent) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		
		// Error content other than ResponseErrorMessage shows no text, though the dialog is still
		// dismissed.
		if (errorContent instanceof ResponseErrorMessage) {
			ToastUtil.show(this,
					((ResponseErrorMessage) errorContent).getMessage());
		}
		
		if (action == Action.JSON_PUBLISH_NOTIFICATION) {
			mRightTv.setClickable(true);
		}
	}

	@Override
	public void onSuccess(Action action, Object resultContent) {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		
		// RESULT_OK tells TeacherNotificationActivity to reload its first page. Finishing also
		// clears ImageStore in onDestroy.
		if (action == Action.JSON_PUBLISH_NOTIFICATION) {
			setResult(RESULT_OK, new Intent());
			finish();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onActivityResult and after returning from the album screen, so the grid shows
		// paths added by either.
		imageAdapter.setPaths(ImageStore.loadList(this));
	}

	String imagePath;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that a camera shot taken while this activity was destroyed can still be
		// recorded.
		outState.putString("imagePath", imagePath);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful capture for request code 1 counts; a cancelled capture adds nothing.
		// The stored list is copied, the new path is appended last and the whole list is written
		// back.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			ArrayList<String> list = new ArrayList<String>();
			list.addAll(ImageStore.loadList(this));
			list.add(imagePath);
			ImageStore.saveList(this, list);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
