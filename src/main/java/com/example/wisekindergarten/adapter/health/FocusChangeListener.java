/*
 * Focus listener that StudentCheckAdapter puts on each row's summary input; it holds only a
 * reference to that adapter.
 */
package com.example.wisekindergarten.adapter.health;

import android.view.View;

final class FocusChangeListener
  implements View.OnFocusChangeListener
{
  final StudentCheckAdapter adapter;

  FocusChangeListener(StudentCheckAdapter adapter)
  {
    this.adapter = adapter;
  }

  public final void onFocusChange(View v, boolean hasFocus)
  {
  }
}
