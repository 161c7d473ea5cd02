/*
 * Caches the text views and image grid of one bulletin row, so HealthCareAdapter avoids repeating
 * findViewById on each bind.
 */
package com.example.wisekindergarten.adapter.health;

import android.widget.TextView;

import com.example.wisekindergarten.widget.view.GridView;

final class HealthViewHolder
{
  public TextView content;
  public TextView creationTime;
  public TextView creator;
  public GridView imageGrid;
  public TextView title;
}
