/*
 * Removes one image path from an ImagePathAdapter when its overlay is tapped. It then saves the
 * shorter list through ImageStore and redraws the grid.
 */
package com.example.wisekindergarten.adapter.image;

import android.view.View;

import com.example.wisekindergarten.util.ImageStore;

final class DeleteImageClickListener
  implements View.OnClickListener
{
  final ImagePathAdapter adapter;
  private final String path;

  DeleteImageClickListener(ImagePathAdapter adapter, String path)
  {
    this.adapter = adapter;
    this.path = path;
  }

  public final void onClick(View v)
  {
    // remove(Object) drops only the first path equal to this one.
    this.adapter.paths.remove(this.path);
    ImageStore.saveList(this.adapter.context, this.adapter.paths);
    this.adapter.notifyDataSetChanged();
  }
}
