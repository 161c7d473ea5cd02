/*
 * Holds the views of one student row for StudentCheckAdapter.
 */
package com.example.wisekindergarten.adapter.health;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wisekindergarten.widget.CircleImageView;

final class StudentViewHolder
{
  public CircleImageView avatar;
  public View bottomDivider;
  public CheckBox healthCheck;
  public TextView name;
  public RelativeLayout summaryLayout;
  public EditText summaryInput;
  /**
   * The watcher now attached to summaryInput, kept so getView can detach it before binding the row
   * to another student.
   */
  public SummaryTextWatcher summaryWatcher;
  public View divider;
}
