/*
 * Handles clicks inside the resource-search filter popup. The four filter buttons each toggle
 * their own selected state, independently of one another, so any mix of them can be selected at
 * once. The query button closes the popup. The buttons and the popup are supplied by the creating
 * activity.
 */
package com.example.wisekindergarten.activity.market;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.example.wisekindergarten.R;

final class ResourceSearchFilterPopupListener
implements View.OnClickListener
{
  private final RadioButton firstRadio;
  private final RadioButton secondRadio;
  private final RadioButton thirdRadio;
  private final RadioButton fourthRadio;
  private final PopupWindow popupWindow;
  final ResourceSearchActivity activity;

  ResourceSearchFilterPopupListener(ResourceSearchActivity activity, RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio, RadioButton fourthRadio, PopupWindow popupWindow)
  {
    this.activity = activity;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.fourthRadio = fourthRadio;
    this.popupWindow = popupWindow;
  }

  /**
   * Dispatches on the clicked view's id, and ids not listed are ignored. Each filter case flips
   * the view's selected state, not the RadioButton's checked state. For example, a selected
   * "teacher" button becomes unselected and an unselected one becomes selected.
   */
  public final void onClick(View v)
  {
    switch (v.getId())
    {
    // setSelected only changes the drawable state used for display; whether the RadioButton is
    // checked is left as it was.
    case R.id.popup_filter_all:
      if (this.firstRadio.isSelected())
        this.firstRadio.setSelected(false);
      else
        this.firstRadio.setSelected(true);
      break;
    case R.id.popup_filter_teacher:
      if (this.secondRadio.isSelected())
        this.secondRadio.setSelected(false);
      else
        this.secondRadio.setSelected(true);
      break;
    case R.id.popup_filter_student:
      if (this.thirdRadio.isSelected())
        this.thirdRadio.setSelected(false);
      else
        this.thirdRadio.setSelected(true);
      break;
    case R.id.popup_filter_public:
      if (this.fourthRadio.isSelected())
        this.fourthRadio.setSelected(false);
      else
        this.fourthRadio.setSelected(true);
      break;
    // The query button only dismisses the popup; selections already made stay as they are.
    case R.id.popup_btn_query:
      this.popupWindow.dismiss();
      break;
    }
  }
}
