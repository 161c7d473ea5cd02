/*
 * Copies each edit of a row's summary input into the StudentHealthData bound when the watcher was
 * made, where buildCheckList later reads it.
 */
package com.example.wisekindergarten.adapter.health;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.wisekindergarten.model.StudentHealthData;

final class SummaryTextWatcher
  implements TextWatcher
{
  final StudentCheckAdapter adapter;
  private final StudentHealthData data;

  SummaryTextWatcher(StudentCheckAdapter adapter, StudentHealthData data)
  {
    this.adapter = adapter;
    this.data = data;
  }

  public final void afterTextChanged(Editable s)
  {
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // The full current text replaces the stored summary on every change.
    this.data.setCheckSummary(s.toString());
  }
}
