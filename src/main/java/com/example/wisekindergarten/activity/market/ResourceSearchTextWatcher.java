package com.example.wisekindergarten.activity.market;

import android.text.Editable;
import android.text.TextWatcher;

final class ResourceSearchTextWatcher
  implements TextWatcher
{

  final ResourceSearchActivity activity;

  ResourceSearchTextWatcher(ResourceSearchActivity paramResourceSearchActivity)
  {
    this.activity = paramResourceSearchActivity;
  }

  /**
   * The clear button is shown only while the search box holds text: 8 is View.GONE, 0 is
   * View.VISIBLE.
   */
  public final void afterTextChanged(Editable paramEditable)
  {
    if (paramEditable.length() == 0)
    {
      this.activity.clearButton.setVisibility(8);
      return;
    }
    this.activity.clearButton.setVisibility(0);
  }

  /**
   * Only the final text matters, so the per-keystroke callbacks do nothing.
   */
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
