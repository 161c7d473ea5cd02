package com.example.wisekindergarten.adapter.image;

import android.view.View;
import android.widget.ImageView;

import com.example.wisekindergarten.widget.MyImageView;

/**
 * Caches the image, tappable overlay and delete icon of one ImagePathAdapter cell.
 */
final class ImagePathViewHolder
{
  public ImageView deleteIcon;
  public MyImageView image;
  public View overlay;
}
