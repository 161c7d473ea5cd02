package com.example.wisekindergarten.adapter.health;

import android.view.View;

/**
 * Attached to each summary input; it takes no action on any focus change.
 */
final class FocusChangeListener
  implements View.OnFocusChangeListener
{
  final StudentCheckAdapter adapter;

  FocusChangeListener(StudentCheckAdapter paramStudentCheckAdapter)
  {
    this.adapter = paramStudentCheckAdapter;
  }

  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
  }
}
