/*
 * Opens and decodes the image at currentPath into currentBitmap, on a worker thread, for
 * ImageBrowseActivity. It then writes the bitmap under storageDirectory as fileName and stores a
 * success or failure text in savedPath. Finally it signals saveHandler.
 */
package com.example.wisekindergarten.activity.image;

import android.graphics.BitmapFactory;

import com.example.wisekindergarten.util.ToastUtil;

import java.io.IOException;

final class ImageSaveTask
  implements Runnable
{
  final ImageBrowseActivity activity;

	ImageSaveTask(ImageBrowseActivity activity) {
		this.activity =activity;
	}
  @Override
  public final void run()
  {
    try
    {
      this.activity.currentBitmap = BitmapFactory.decodeStream(ImageBrowseActivity.openImageStream(this.activity.currentPath));
    }
    catch (Exception e)
    {
      // Toasts need the UI thread; this runs on a worker.
      this.activity.runOnUiThread(() -> ToastUtil.show(this.activity, "无法连接网络"));
      e.printStackTrace();
      // A stream or decode failure ends the task here, so saveHandler gets no message and
      // savedPath keeps its old value.
      return;
    }
    try
    {
      ImageBrowseActivity.saveBitmap(this.activity, this.activity.currentBitmap, ImageBrowseActivity.storageDirectory, this.activity.fileName);
      this.activity.savedPath = "图片保存成功！";
    }
    catch (IOException e)
    {
      this.activity.savedPath = "图片保存失败！";
      e.printStackTrace();
    }
    // This is sent after both save outcomes, so the handler can report whichever text was left in
    // savedPath.
    this.activity.saveHandler.sendMessage(this.activity.saveHandler.obtainMessage());
  }
}
