/*
 * Click handler for the three buttons of the attach popup built by NewNotificationActivity. One
 * branch asks a camera app to write a photo to a new file under the external storage directory. It
 * first stores that path on the owner, so the owner's onActivityResult (request code 1) can add it
 * to the image list. Another branch opens ImageFordersActivity, and the third does nothing. Every
 * click, including an unmatched id, ends by dismissing the popup.
 */
package com.example.wisekindergarten.activity.notification;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.example.wisekindergarten.activity.image.ImageFordersActivity;
import com.example.wisekindergarten.util.StorageUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

final class AttachMenuListener implements android.view.View.OnClickListener
{

    final NewNotificationActivity owner;
    private final PopupWindow popupWindow;

    AttachMenuListener(NewNotificationActivity activity, PopupWindow window)
    {
        owner = activity;
        popupWindow = window;
    }

    public final void onClick(View view)
    {
        switch(view.getId())
        {
        case 2131230921: 
            // Without mounted external storage there is nowhere to write the photo, so only a
            // short toast is shown.
            if(StorageUtil.isExternalStorageMounted())
            {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                String dirPath = (new StringBuilder()).append(Environment.getExternalStorageDirectory()).append("/wisekindergarten/").toString();
                File dir = new File(dirPath);
                if(!dir.exists())
                    dir.mkdir();
                // File name is a timestamp to the second, such as yyyyMMdd_HHmmss.jpg.
                String fileName = (new StringBuilder()).append((new DateFormat()).format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA))).append(".jpg").toString();
                String dirName = dir.getPath();
                // The path is set on the owner before the camera starts, because the capture
                // result carries no path. The owner also keeps it in its saved instance state.
                owner.imagePath = (new StringBuilder()).append(dirName).append("/").append(fileName).toString();
                // The output extra makes the camera write the full image to this file instead of
                // returning it in the result.
                intent.putExtra("output", Uri.fromFile(new File(owner.imagePath)));
                intent.putExtra("android.intent.extra.videoQuality", 1);
                owner.startActivityForResult(intent, 1);
            } else
            {
                Toast.makeText(owner, "SD\u5361\u4e0d\u53ef\u7528", 0).show();
            }
            break;

        case 2131230922: 
            Intent albumIntent = new Intent();
            albumIntent.setClass(owner, ImageFordersActivity.class);
            owner.startActivity(albumIntent);
            break;

        case 2131230923:
            break;
        }
        popupWindow.dismiss();
    }

}
