/*
 * Opens ImageBrowseActivity for an ImageUrlAdapter cell, passing the adapter's whole URL list and
 * the tapped index.
 */
package com.example.wisekindergarten.adapter.image;

import android.content.Intent;
import android.view.View;

import com.example.wisekindergarten.activity.image.ImageBrowseActivity;

import java.util.ArrayList;

final class ImageUrlClickListener
  implements View.OnClickListener
{
  final ImageUrlAdapter adapter;
  private final int position;

  ImageUrlClickListener(ImageUrlAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public final void onClick(View v)
  {
    Intent intent = new Intent(this.adapter.context, ImageBrowseActivity.class);
    // The cast to ArrayList makes the list go in as a Serializable extra under extra_images;
    // extra_index carries the start position.
    intent.putExtra("extra_images", (ArrayList)this.adapter.urls);
    intent.putExtra("extra_index", this.position);
    this.adapter.context.startActivity(intent);
  }
}
