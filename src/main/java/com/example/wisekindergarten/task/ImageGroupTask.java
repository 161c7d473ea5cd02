/*
 * Scans the device's external image store in the background for JPEG and PNG files and groups
 * their paths into ImageGroup objects keyed by parent directory name. The callback receives the
 * groups together with true, or false if the scan threw.
 */
package com.example.wisekindergarten.task;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;

import com.example.wisekindergarten.callback.ResultCallback;
import com.example.wisekindergarten.model.ImageGroup;
import com.example.wisekindergarten.util.log.Logger;

import java.io.File;
import java.util.ArrayList;

public final class ImageGroupTask extends CallbackTask {
  private Context context = null;
  private ArrayList<ImageGroup> imageGroups = new ArrayList<ImageGroup>();

  public ImageGroupTask(Context context, ResultCallback listener) {
    super();
    this.context = context;
    // result is the same list the scan fills, so CallbackTask.onPostExecute delivers the groups
    // without doInBackground returning them.
    this.result = imageGroups;
    setListener(listener);
  }

  private Boolean scanImageGroups() {
    Cursor cursor = null;
    try {
      Uri imgUri = Media.EXTERNAL_CONTENT_URI;
      ContentResolver contentResolver = context.getContentResolver();
      cursor = contentResolver.query(imgUri, null,
          Media.MIME_TYPE + "=?" + " or " + Media.MIME_TYPE + "=?",
          new String[] { "image/jpeg", "image/png" }, Media.DATE_TAKEN);
      while (cursor.moveToNext()) {
        // get file path
        String path = cursor.getString(cursor.getColumnIndex(Media.DATA));
        // get parent file name
        File file = new File(path);
        String dirName =
            file.getParentFile() != null ? file.getParentFile().getName() : file.getName();

        ImageGroup imageGroup = new ImageGroup();
        imageGroup.setDirName(dirName);
        // indexOf compares with ImageGroup.equals, so an existing group is reused whenever equals
        // matches this probe, which carries only the directory name.
        int index = imageGroups.indexOf(imageGroup);
        if (index < 0) {
          imageGroup.addImage(path);
          imageGroups.add(imageGroup);
        } else {
          imageGroup = imageGroups.get(index);
          imageGroup.addImage(path);
        }
      }
    } catch (Exception e) {
      Logger.release();
      return false;
    } finally {
      if (cursor != null && !cursor.isClosed()) {
        cursor.close();
      }
    }
    return true;
  }

  @Override
  protected final Object doInBackground(Object... params) {
    return scanImageGroups();
  }
}
