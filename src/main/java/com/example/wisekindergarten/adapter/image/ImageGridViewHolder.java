/*
 * Caches the image view of one ImageGridAdapter cell.
 */
package com.example.wisekindergarten.adapter.image;

import com.example.wisekindergarten.widget.MyImageView;

final class ImageGridViewHolder
{
  public MyImageView image;
}
