/*
 * Handles the health checkbox of one StudentCheckAdapter row: it writes the choice into the bound
 * student's StudentHealthData and shows or hides that row's summary area.
 */
package com.example.wisekindergarten.adapter.health;

import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import com.example.wisekindergarten.model.StudentHealthData;

final class CheckChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  final StudentCheckAdapter adapter;
  private final StudentHealthData data;
  private final StudentViewHolder holder;
  private final int position;

  CheckChangeListener(StudentCheckAdapter adapter, StudentHealthData data, StudentViewHolder holder, int position)
  {
    this.adapter = adapter;
    this.data = data;
    this.holder = holder;
    this.position = position;
  }

  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    // Unchecked sets state 0 and shows the summary area (0 is View.VISIBLE). It also stores this
    // position in focusedPosition so getView refocuses the input after a redraw, focuses it and
    // toggles the soft keyboard. Checked sets state 1 and hides the area.
    if (!isChecked)
    {
      this.data.setState(0);
      this.holder.summaryLayout.setVisibility(0);
      this.adapter.focusedPosition = this.position;
      this.holder.summaryInput.requestFocus();
      ((InputMethodManager)this.adapter.context.getSystemService("input_method")).toggleSoftInput(0, 2);
    }
    else
    {
      this.data.setState(1);
      this.holder.summaryLayout.setVisibility(8);
    }
  }
}
