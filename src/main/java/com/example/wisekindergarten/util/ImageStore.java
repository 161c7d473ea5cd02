/*
 * Holds two unrelated helpers. The first gives Base64 text of a Bitmap compressed as JPEG at full
 * quality. The second keeps a list of id strings in PreferenceHelper under KEY_ID_LIST as one
 * comma-joined string: saveList writes it, loadList reads it back and clearList removes that same
 * key.
 */
package com.example.wisekindergarten.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class ImageStore {
  public static String bitmapToBase64(Bitmap b) {
    String bitmapStr = null;
    if (b != null) {
      ByteArrayOutputStream baos = null;
      try {
        baos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        baos.flush();
        baos.close();

        // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
        // compressed bytes after close. A null Bitmap gives null rather than an empty string.
        byte[] byteArray = baos.toByteArray();
        bitmapStr = android.util.Base64.encodeToString(byteArray, Base64.DEFAULT);

      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        if (baos != null) {
          try {
            baos.flush();
            baos.close();
          } catch (IOException ex) {
            ex.printStackTrace();
          }
        }
      }
    } else {
      bitmapStr = null;
    }
    return bitmapStr;
  }

  public static ArrayList<String> loadList(Context ctx) {
    ArrayList<String> list = new ArrayList<String>();
    PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(ctx);
    String idListStr = preferenceHelper.getString(PreferenceHelper.KEY_ID_LIST);
    if (!TextUtils.isEmpty(idListStr)) {
      // Splitting drops trailing empty pieces and the check below skips inner ones, so "3,5," and
      // ",3,,5" both load as [3, 5]. An id that itself contains a comma would come back split.
      String[] ids = idListStr.split(",");
      for (String id : ids) {
        if (!TextUtils.isEmpty(id)) {
          list.add(id);
        }
      }
    }
    return list;
  }

  public static void saveList(Context ctx, ArrayList<String> list) {
    if (list != null) {
      StringBuffer sb = new StringBuffer("");
      for (String data : list) {
        // Every id is followed by a comma, e.g. [3, 5] is stored as "3,5,", which loadList reads
        // back as the same list. A null list leaves the stored value as it was.
        sb.append(data).append(",");
      }
      PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(ctx);
      preferenceHelper.putString(PreferenceHelper.KEY_ID_LIST, sb.toString());
    }
  }

  public static void clearList(Context ctx) {
    PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(ctx);
    preferenceHelper.remove(PreferenceHelper.KEY_ID_LIST);
  }
}
