/*
 * Handles clicks in the photo popup of the new-task screen. The camera button checks that external
 * storage is mounted and builds a timestamped JPEG path in the app folder. It stores that path in
 * the activity's pendingImagePath and starts the camera with request code 1, asking it to write
 * there. The gallery button opens the image folder browser, and every click, whatever the view,
 * then closes the popup.
 */
package com.example.wisekindergarten.activity.task;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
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

final class NewTaskPhotoPickListener implements OnClickListener{
	
	final NewTaskActivity activity;
	private final PopupWindow popupWindow;
	
	NewTaskPhotoPickListener(NewTaskActivity activity, PopupWindow popupWindow){
		this.activity = activity;
		this.popupWindow = popupWindow;
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_photo_wall_camera:
	    	if(!StorageUtil.isExternalStorageMounted()){
				Toast.makeText(activity, "SD卡不可用", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent0 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// mkdir creates only this last directory level, so the external storage root must
				// already exist.
				String folderPath = Environment.getExternalStorageDirectory() + "/wisekindergarten/"; 
				File folder = new File(folderPath);
				if(!folder.exists()){
					folder.mkdir();
				}
				DateFormat df = new DateFormat();
				// HH is the 24-hour field, so names repeat only within one second.
				String name = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
				String path = folder.getPath();  
				// The path is stored on the activity before the camera starts, so it is still
				// known when the capture returns; a second tap replaces it.
				activity.pendingImagePath = path + "/" + name;
				intent0.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.pendingImagePath)));  
				intent0.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
				activity.startActivityForResult(intent0, 1);
			}
			break;
		case R.id.button_photo_wall_pick: 
			Intent intent1 = new Intent();
			intent1.setClass(activity, ImageFordersActivity.class);
			activity.startActivity(intent1);	
			break;	
		default:
			break;
		}
		// Dismissing after the switch closes the popup on every branch, including when storage is
		// unavailable.
		popupWindow.dismiss();
	}
}
