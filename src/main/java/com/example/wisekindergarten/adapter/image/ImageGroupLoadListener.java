/*
 * Callback for ImageGroupAdapter thumbnails: it finds the view tagged with the loaded path under
 * rootView and sets the bitmap there.
 */
package com.example.wisekindergarten.adapter.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.example.wisekindergarten.image.BitmapCallback;

final class ImageGroupLoadListener
  implements BitmapCallback
{
  final ImageGroupAdapter adapter;

  ImageGroupLoadListener(ImageGroupAdapter adapter)
  {
    this.adapter = adapter;
  }

  public final void onBitmapLoaded(Bitmap bitmap, String path)
  {
    ImageView imageView = (ImageView)this.adapter.rootView.findViewWithTag(path);
    // A view since bound to another path no longer carries this tag, so the bitmap is dropped.
    if ((bitmap != null) && (imageView != null))
      imageView.setImageBitmap(bitmap);
  }
}
