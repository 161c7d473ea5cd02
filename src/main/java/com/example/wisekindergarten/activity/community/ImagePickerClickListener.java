/*
 * Handles the three buttons of the image-source popup. Camera opens the system capture screen,
 * first recording on the activity a timestamped JPEG path under a wisekindergarten folder on
 * external storage as the output file; album opens the folder browser; cancel does nothing. The
 * popup is dismissed after any button.
 */
package com.example.wisekindergarten.activity.community;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.image.ImageFordersActivity;
import com.example.wisekindergarten.util.StorageUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

final class ImagePickerClickListener implements View.OnClickListener {
    final NewCommunityActivity activity;
    private final PopupWindow popupWindow;

    ImagePickerClickListener(NewCommunityActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_take:
                if (StorageUtil.isExternalStorageMounted()) {// 判断外部存储器是否可用
                    Intent intentTakePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 拍照页面
                    // 定义图片保存路径
                    String strPicturePath = Environment.getExternalStorageDirectory() + "/wisekindergarten/";
                    // 檢查是否存在存儲目錄
                    File pictureFile = new File(strPicturePath);
                    // mkdir makes only the last folder; its parent is the external storage root,
                    // which was just checked as mounted.
                    if (!pictureFile.exists()) {// 不存在，則創建目錄
                        pictureFile.mkdir();
                    }

                    DateFormat dataFormat = new DateFormat();
                    // HH is the 24-hour clock, so 15:05:09 is written as 150509.
                    String strFileName = dataFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA))
                            + ".jpg";

                    // The full path is kept on the activity before the camera starts because the
                    // capture result Intent need not carry the image;
                    // NewCommunityActivity.onActivityResult reads photoPath to add the picture to
                    // the stored list.
                    String path = pictureFile.getPath();
                    // 图片保存路径
                    this.activity.photoPath = (new StringBuilder(String.valueOf(path)).append("/").append(strFileName).toString());

                    // With EXTRA_OUTPUT the camera writes the full picture to this file.
                    intentTakePicture.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(this.activity.photoPath)));

                    // 0：最低质量 1:最高质量
                    intentTakePicture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

                    // Request code 1 is the value NewCommunityActivity.onActivityResult checks
                    // for.
                    this.activity.startActivityForResult(intentTakePicture, 1);

                } else {
                    Toast.makeText(this.activity, "SD卡不可用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_albums:
                Intent intent = new Intent();
                // Started without a request code; the picked list is reread from ImageStore when
                // NewCommunityActivity resumes.
                intent.setClass(this.activity, ImageFordersActivity.class);
                this.activity.startActivity(intent);
                break;
            case R.id.btn_cancel:
                break;
            default:
                break;
        }
        this.popupWindow.dismiss();
    }
}
