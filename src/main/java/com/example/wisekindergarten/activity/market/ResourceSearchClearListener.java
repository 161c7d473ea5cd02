package com.example.wisekindergarten.activity.market;

import android.view.View;

final class ResourceSearchClearListener
  implements View.OnClickListener
{
  final ResourceSearchActivity activity;

  ResourceSearchClearListener(ResourceSearchActivity paramResourceSearchActivity)
  {
    this.activity = paramResourceSearchActivity;
  }

  /**
   * Clearing the input fires the text watcher, which then hides this clear button.
   */
  public final void onClick(View paramView)
  {
    this.activity.searchInput.setText("");
  }
}
