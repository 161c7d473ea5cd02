/*
 * Reads an image file into a Bitmap, recompresses it as JPEG at quality 30 and returns the bytes
 * as Base64 text, freeing the Bitmap before encoding.
 */
package com.example.wisekindergarten.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public final class ImageFileEncoder {
  
  /**
   * 讲图片字节流数组转成Base64编码字符串
   * 
   * @param imageFileName 需要转换的文件名称
   * @return 转换成功的Base64编码字符串
   */
  public static String encodeFileToBase64(String imageFileName) {
    Bitmap bm = BitmapFactory.decodeFile(imageFileName);
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // If the file cannot be decoded, nothing is written, and the method returns the encoding of
    // zero bytes rather than null.
    if (bm != null) {
      bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);
    }

    if (bm != null && !bm.isRecycled()) {
      bm.recycle();
    }

    return android.util.Base64.encodeToString(baos.toByteArray(),
        Base64.DEFAULT);
  }
}
