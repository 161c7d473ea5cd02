/*
 * Click handler for the clear control of ResourceSearchActivity; it replaces the search input's
 * text with an empty string and changes nothing else.
 */
package com.example.wisekindergarten.activity.market;

import android.view.View;

final class ResourceSearchClearListener
  implements View.OnClickListener
{
  final ResourceSearchActivity activity;

  ResourceSearchClearListener(ResourceSearchActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    this.activity.searchInput.setText("");
  }
}
