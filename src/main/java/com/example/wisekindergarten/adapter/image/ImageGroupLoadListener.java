package com.example.wisekindergarten.adapter.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.example.wisekindergarten.image.BitmapCallback;

final class ImageGroupLoadListener
  implements BitmapCallback
{
  final ImageGroupAdapter adapter;

  ImageGroupLoadListener(ImageGroupAdapter paramImageGroupAdapter)
  {
    this.adapter = paramImageGroupAdapter;
  }

  /**
   * Looks the view up by its path tag, so a row recycled to another path is skipped. Null bitmaps
   * are ignored.
   */
  public final void onBitmapLoaded(Bitmap paramBitmap, String paramString)
  {
    ImageView localImageView = (ImageView)this.adapter.rootView.findViewWithTag(paramString);
    if ((paramBitmap != null) && (localImageView != null))
      localImageView.setImageBitmap(paramBitmap);
  }
}
