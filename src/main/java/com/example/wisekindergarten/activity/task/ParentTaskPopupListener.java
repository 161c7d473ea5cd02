/*
 * Handles the two buttons of the popup on the parent's incomplete-task detail screen: one starts
 * the system camera capture and one opens the local image folder browser. The camera result
 * returns to the activity with request code 1, while the folder browser is started without
 * expecting a result.
 */
package com.example.wisekindergarten.activity.task;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.image.ImageFordersActivity;

/**
 * 家长版任务详情页面未完成标签popup监听类
 */
final class ParentTaskPopupListener implements android.view.View.OnClickListener {
	final ParentTaskNoCompleteDetailActivity activity;
	private final PopupWindow popupWindow;

	ParentTaskPopupListener(ParentTaskNoCompleteDetailActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_popview_catch:
			Intent taskIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			activity.startActivityForResult(taskIntent, 1);
			break;
		case R.id.bt_popview_gallery:
			Intent intent = new Intent();
			intent.setClass(activity, ImageFordersActivity.class);
			activity.startActivity(intent);
			break;
		}
		// Runs for every click, including ids matching neither case, so the popup always closes.
		popupWindow.dismiss();
	}
}
