/*
 * Copies the checked radio of the type group onto the selected state of four buttons, so the
 * button styling follows the current type choice.
 */
package com.example.wisekindergarten.activity.market;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class ResourceSearchTypeRadioListener
implements RadioGroup.OnCheckedChangeListener
{
  private final RadioButton firstRadio;
  private final RadioButton secondRadio;
  private final RadioButton thirdRadio;
  private final RadioButton fourthRadio;
  final ResourceSearchActivity activity;

  ResourceSearchTypeRadioListener(ResourceSearchActivity activity, RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio, RadioButton fourthRadio)
  {
    this.activity = activity;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.fourthRadio = fourthRadio;
  }

  /**
   * All four buttons are cleared first, so at most one stays selected. An id matching none of
   * them, such as -1 after the check is cleared, leaves all four unselected.
   */
  public final void onCheckedChanged(RadioGroup group, int checkedId)
  {
    this.firstRadio.setSelected(false);
    this.secondRadio.setSelected(false);
    this.thirdRadio.setSelected(false);
    this.fourthRadio.setSelected(false);
    // The first button whose id equals checkedId is selected. For example, fourthRadio's id
    // selects fourthRadio alone.
    if (checkedId == this.firstRadio.getId())
      this.firstRadio.setSelected(true);
    else if (checkedId == this.secondRadio.getId())
      this.secondRadio.setSelected(true);
    else if (checkedId == this.thirdRadio.getId())
      this.thirdRadio.setSelected(true);
    else if (checkedId == this.fourthRadio.getId()) {
      this.fourthRadio.setSelected(true);
    }
  }
}
