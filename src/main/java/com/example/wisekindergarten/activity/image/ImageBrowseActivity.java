/*
 * Pages through pictures given as web URLs or local paths and saves the one on screen. onCreate
 * turns each path into a URI for the pager and opens it at the requested index. The save button
 * records the current raw path and a timestamp file name, then runs ImageSaveTask on a new thread,
 * and saveHandler shows the outcome as a toast on the main thread. openImageStream and saveBitmap
 * read a picture from any of those path forms and write it as a JPEG.
 */
package com.example.wisekindergarten.activity.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.activity.base.BaseActivity;
import com.example.wisekindergarten.adapter.image.ImagePagerAdapter;
import com.example.wisekindergarten.util.ToastUtil;
import com.example.wisekindergarten.widget.HackyViewPager;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 图片浏览：左右翻看 extra_images 中的图片（网址或本地路径），从 extra_index 开始，可保存当前图片。
 */
public class ImageBrowseActivity extends BaseActivity
  implements View.OnClickListener
{
  private static final String EXTRA_IMAGES = "extra_images";
  private static final String EXTRA_INDEX = "extra_index";
  /** Saved pictures go here. */
  static final String storageDirectory = Environment.getExternalStorageDirectory() + "/wisekindergarten/";

  private HackyViewPager viewPager = null;
  /** "i/n" label, updated by PagerPageListener. */
  TextView indexText = null;
  ArrayList<String> imagePaths = new ArrayList<String>();
  /** Written by ImageSaveTask on its thread, read back by saveHandler. */
  String currentPath = null;
  Bitmap currentBitmap = null;
  String fileName = null;
  /** The message ImageSaveTask leaves for saveHandler to show. */
  String savedPath = null;

  /**
   * Created on the main thread, so its messages are handled there and the toast may touch the UI;
   * every message produces the same toast.
   */
  final Handler saveHandler = new Handler()
  {
    @Override
    public void handleMessage(Message msg)
    {
      // A written file is named after the message, so the user sees where it went.
      File file = new File(storageDirectory, String.valueOf(fileName));
      ToastUtil.show(ImageBrowseActivity.this, file.exists() ? savedPath + file.getPath() : savedPath);
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_browse);
    ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
    // A missing extra keeps the empty list, giving an empty pager.
    if (paths != null)
      this.imagePaths = paths;
    int index = getIntent().getIntExtra(EXTRA_INDEX, 0);

    // The pager's loader takes URIs, so local paths are wrapped as file:// ones.
    ArrayList<String> uris = new ArrayList<String>();
    for (String path : this.imagePaths)
      uris.add(isUrl(path) || path.startsWith("file://") ? path : ImageDownloader.Scheme.FILE.wrap(path));

    this.indexText = (TextView)findViewById(R.id.tvIndexTips);
    findViewById(R.id.tvSave).setOnClickListener(this);
    this.viewPager = (HackyViewPager)findViewById(R.id.image_vp);
    this.viewPager.setAdapter(new ImagePagerAdapter(uris));
    this.viewPager.setOnPageChangeListener(new PagerPageListener(this));
    // An out-of-range index is ignored and the pager stays on the first picture; for example,
    // index 5 with three pictures shows 1/3.
    if (index >= 0 && index < uris.size())
      this.viewPager.setCurrentItem(index);
    this.indexText.setText(new StringBuilder(String.valueOf(this.viewPager.getCurrentItem() + 1)).append("/").append(this.imagePaths.size()).toString());
  }

  @Override
  public void onClick(View v)
  {
    if (v.getId() == R.id.tvSave && !this.imagePaths.isEmpty())
    {
      this.currentPath = this.imagePaths.get(this.viewPager.getCurrentItem());
      // The millisecond timestamp gives two saves made a moment apart different names.
      this.fileName = System.currentTimeMillis() + ".jpg";
      new Thread(new ImageSaveTask(this)).start();
    }
  }

  private static boolean isUrl(String path)
  {
    // The check is case-sensitive and covers only http and https.
    return path.startsWith("http://") || path.startsWith("https://");
  }

  /**
   * Opens a picture from a URL, a file:// URI or a plain file path.
   */
  static InputStream openImageStream(String path) throws IOException
  {
    if (isUrl(path))
    {
      HttpURLConnection conn = (HttpURLConnection)new URL(path).openConnection();
      // Waits at most 10 s to connect and 20 s between reads. The caller owns the returned stream
      // and must close it.
      conn.setConnectTimeout(10000);
      conn.setReadTimeout(20000);
      return conn.getInputStream();
    }
    if (path.startsWith("file://"))
      path = path.substring("file://".length());
    return new FileInputStream(path);
  }

  /**
   * Writes the bitmap as a JPEG into dir and asks the media scanner to list it.
   */
  static void saveBitmap(Context context, Bitmap bitmap, String dir, String name) throws IOException
  {
    if (bitmap == null)
      throw new IOException("not a picture");
    File folder = new File(dir);
    // An existing folder is reused; if the folder cannot be created, the method stops before any
    // file is opened.
    if (!folder.exists() && !folder.mkdirs())
      throw new IOException("cannot create " + dir);
    File file = new File(folder, name);
    FileOutputStream out = new FileOutputStream(file);
    try
    {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
      out.flush();
    }
    finally
    {
      // Closing in finally releases the file even if compressing throws.
      out.close();
    }
    // Reached only after the stream closed without error, so the scanner is never told about a
    // failed write.
    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
  }
}
