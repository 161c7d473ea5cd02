package com.example.wisekindergarten.adapter.health;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.wisekindergarten.model.StudentHealthData;

/**
 * Copies each edit of a summary input into its StudentHealthData, which buildCheckList then reads.
 */
final class SummaryTextWatcher
  implements TextWatcher
{
  final StudentCheckAdapter adapter;
  private final StudentHealthData data;

  SummaryTextWatcher(StudentCheckAdapter paramStudentCheckAdapter, StudentHealthData paramStudentHealthData)
  {
    this.adapter = paramStudentCheckAdapter;
    this.data = paramStudentHealthData;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  /**
   * Runs on every change, so the data always holds the input's full current text.
   */
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    this.data.setCheckSummary(paramCharSequence.toString());
  }
}
