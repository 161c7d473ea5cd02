/*
 * Handles the three buttons of the add-image popup on the new growth record screen. The first
 * button launches the camera to write a timestamped JPEG under the external storage directory. The
 * second opens the image folder screen, and the third only closes the popup. The camera file path
 * is stored on the screen before launching, because the screen's result handler reads it back from
 * there.
 */
package com.example.wisekindergarten.activity.growup;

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

/**
 * NewGrowupActivity界面弹出的popUpWindow中对应的三个按钮的点击回调类
 *
 */
final class AddImageClickListener implements OnClickListener {
    private final PopupWindow popupWindow;
    final NewGrowupActivity activity;

    AddImageClickListener(NewGrowupActivity activity, PopupWindow popupWindow) {
        super();
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View source) {
        switch (source.getId()) {
        case R.id.com_bt1:
            if (StorageUtil.isExternalStorageMounted()) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The folder is created if needed before the camera is told where to write.
                String storageDir = Environment.getExternalStorageDirectory() + "/wisekindergarten/";
                File destDir = new File(storageDir);
                if (!destDir.exists()) {
                    destDir.mkdir();
                }
                DateFormat dateFormat = new DateFormat();
                String timeStamp = dateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)).toString();
                timeStamp = timeStamp + ".jpg";
                String filePath = destDir.getPath();

                // The path is written to the screen's field so onActivityResult can append it to
                // the stored image list. The file name has the form yyyyMMdd_HHmmss.jpg.
                this.activity.imagePath = filePath + "/" + timeStamp;
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(this.activity.imagePath)));
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

                // Request code 1 is the code NewGrowupActivity checks in onActivityResult.
                this.activity.startActivityForResult(intent, 1);
            } else {
                Toast.makeText(this.activity, "SD卡不可用", Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.com_bt2:
            Intent intent2 = new Intent();
            intent2.setClass(this.activity, ImageFordersActivity.class);
            this.activity.startActivity(intent2);
            break;
        case R.id.com_bt3:
            break;
        default:
            break;
        }
        // This runs for every id, including the third button and unknown ids, so any tap closes
        // the popup.
        popupWindow.dismiss();
    }
}
