/*
 * Handles clicks in a photo-source popup. The camera button starts the system capture intent,
 * which writes to a timestamped JPEG inside a "wisekindergarten" folder on external storage, and
 * stores that path in the activity's photoPath field. The album button opens ImageFordersActivity.
 * The popup is dismissed after any click, including one from an unknown view id.
 */
package com.example.wisekindergarten.activity.dynamic;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.image.ImageFordersActivity;
import com.example.wisekindergarten.util.StorageUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

final class CameraOrAlbumClickListener implements OnClickListener {

	private final PopupWindow popupWindow;
	
	final NewDynamicActivity activity;
	
	CameraOrAlbumClickListener(NewDynamicActivity activity,
			PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.camera_button:
			// When external storage is not mounted, only a short toast is shown and no intent is
			// started.
			if (StorageUtil.isExternalStorageMounted()) {
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				String dir = Environment.getExternalStorageDirectory() + "/"
						+ "wisekindergarten" + "/";
				File dirFile = new File(dir);
				// mkdir creates only this last folder level, directly under the external storage
				// root.
				if (!dirFile.exists()) {
					dirFile.mkdir();
				}
				new DateFormat();
				// The name has second resolution, so two captures within the same second produce
				// the same path.
				String fileName = DateFormat.format(
						"yyyyMMdd_HHmmss", Calendar
								.getInstance(Locale.CHINA))
						+ ".jpg";
				String path = dirFile.getPath();
				activity.photoPath = (String.valueOf(path) + "/" + fileName);
				intent.putExtra("output", Uri.fromFile(new File(
						activity.photoPath)));
				intent.putExtra("android.intent.extra.videoQuality", 1);
				// Request code 1 is what the activity sees in its result callback for this
				// capture.
				activity.startActivityForResult(intent, 1);
			} else {
				Toast.makeText(activity, "SD卡不可用", 0).show();
			}
			break;
		case R.id.album_button:
			Intent pickIntent = new Intent();
			pickIntent.setClass(activity, ImageFordersActivity.class);
			activity.startActivity(pickIntent);
			break;
		default:
			break;
		}
		this.popupWindow.dismiss();
	}
}
