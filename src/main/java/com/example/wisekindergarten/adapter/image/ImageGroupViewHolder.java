/*
 * Caches the thumbnail, name and count views of one ImageGroupAdapter row.
 */
package com.example.wisekindergarten.adapter.image;

import android.widget.TextView;

import com.example.wisekindergarten.widget.MyImageView;

final class ImageGroupViewHolder
{
  public TextView count;
  public MyImageView image;
  public TextView name;
}
