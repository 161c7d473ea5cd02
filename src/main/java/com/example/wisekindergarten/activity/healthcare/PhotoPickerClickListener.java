/*
 * Handles two ids from a photo-source popup for the new health-care screen. One starts the system
 * camera writing to a timestamped file whose path is stored on the activity; the other opens the
 * image folder browser. The popup is dismissed after any click.
 */
package com.example.wisekindergarten.activity.healthcare;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.example.wisekindergarten.activity.image.ImageFordersActivity;
import com.example.wisekindergarten.util.StorageUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

final class PhotoPickerClickListener implements android.view.View.OnClickListener {

	PhotoPickerClickListener(NewHealthCareActivity activity,
			PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case 2131230921:
			// Without mounted external storage there is nowhere to write the photo, so a short
			// toast is shown and no intent is started.
			if (StorageUtil.isExternalStorageMounted()) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				String path = (new StringBuilder(String.valueOf(Environment
						.getExternalStorageDirectory().toString()))).append(
						"/wisekindergarten/").toString();
				File folder = new File(path);
				if (!folder.exists()) {
					folder.mkdir();
				}
				DateFormat dateformat = new DateFormat();
				// The name is the current time in yyyyMMdd_HHmmss form plus .jpg, so two captures
				// within the same second share one name.
				String fileName = (new StringBuilder()).append(dateformat
						.format("yyyyMMdd_HHmmss",
								Calendar.getInstance(Locale.CHINA))).append(
						".jpg").toString();
				String folderPath = folder.getPath();
				// Stored on the activity so the file location is still known after the camera
				// returns.
				activity.photoPath = (new StringBuilder(String.valueOf(folderPath)))
						.append("/").append(fileName).toString();
				File photoFile = new File(activity.photoPath);
				Uri uri = Uri.fromFile(photoFile);
				intent.putExtra("output", uri);
				intent.putExtra("android.intent.extra.videoQuality", 1);
				activity.startActivityForResult(intent, 1);
			} else {
				Toast.makeText(activity, (CharSequence) "SD\u5361\u4E0D\u53EF\u7528",
						0).show();
			}
			break;
		case 2131230922:
			Intent intent = new Intent();
			intent.setClass(activity, ImageFordersActivity.class);
			activity.startActivity(intent);
			break;
		}
		popupWindow.dismiss();
	}

	final NewHealthCareActivity activity;
	private final PopupWindow popupWindow;
}
