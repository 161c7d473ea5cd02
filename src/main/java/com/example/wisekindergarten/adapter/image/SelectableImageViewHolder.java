/*
 * Caches the image, overlay and selection checkbox of one SelectableImageAdapter cell.
 */
package com.example.wisekindergarten.adapter.image;

import android.view.View;
import android.widget.CheckBox;

import com.example.wisekindergarten.widget.MyImageView;

final class SelectableImageViewHolder
{
  public CheckBox checkBox;
  public MyImageView image;
  public View overlay;
}
