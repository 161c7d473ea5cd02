/*
 * Shows the activity's clear button while the watched text is non-empty and hides it once the text
 * is empty; only afterTextChanged does anything.
 */
package com.example.wisekindergarten.activity.market;

import android.text.Editable;
import android.text.TextWatcher;

final class ResourceSearchTextWatcher
  implements TextWatcher
{

  final ResourceSearchActivity activity;

  ResourceSearchTextWatcher(ResourceSearchActivity activity)
  {
    this.activity = activity;
  }

  public final void afterTextChanged(Editable s)
  {
    if (s.length() == 0)
    {
      // 8 is View.GONE, so the hidden button takes up no layout space; the 0 below is
      // View.VISIBLE.
      this.activity.clearButton.setVisibility(8);
      return;
    }
    this.activity.clearButton.setVisibility(0);
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
