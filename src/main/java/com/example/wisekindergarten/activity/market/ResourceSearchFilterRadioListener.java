/*
 * Copies the group's checked radio onto the selected state of five filter buttons, so the styling
 * follows the current check.
 */
package com.example.wisekindergarten.activity.market;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class ResourceSearchFilterRadioListener
  implements RadioGroup.OnCheckedChangeListener
{
  private final RadioButton firstRadio;
  private final RadioButton secondRadio;
  private final RadioButton thirdRadio;
  private final RadioButton fourthRadio;
  private final RadioButton fifthRadio;
  final ResourceSearchActivity activity;

  ResourceSearchFilterRadioListener(ResourceSearchActivity activity, RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio, RadioButton fourthRadio, RadioButton fifthRadio)
  {
    this.activity = activity;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.fourthRadio = fourthRadio;
    this.fifthRadio = fifthRadio;
  }

  /**
   * All five buttons are cleared first, so at most one ends up selected. If checkedId matches none
   * of them, for example -1 after the group's check is cleared, all five stay unselected.
   */
  public final void onCheckedChanged(RadioGroup group, int checkedId)
  {
    this.firstRadio.setSelected(false);
    this.secondRadio.setSelected(false);
    this.thirdRadio.setSelected(false);
    this.fourthRadio.setSelected(false);
    this.fifthRadio.setSelected(false);
    // Compares checkedId with each button's id in turn. For example, a checkedId equal to
    // thirdRadio's id selects only thirdRadio.
    if (checkedId == this.firstRadio.getId())
      this.firstRadio.setSelected(true);
    else if (checkedId == this.secondRadio.getId())
      this.secondRadio.setSelected(true);
    else if (checkedId == this.thirdRadio.getId())
      this.thirdRadio.setSelected(true);
    else if (checkedId == this.fourthRadio.getId())
      this.fourthRadio.setSelected(true);
    else if (checkedId == this.fifthRadio.getId()) {
      this.fifthRadio.setSelected(true);
    }
  }
}
