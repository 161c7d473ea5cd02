package com.example.wisekindergarten.activity.market;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Mirrors the group's checked button into the selected state, which is what selector drawables
 * react to.
 */
final class ResourceSearchTypeRadioListener
implements RadioGroup.OnCheckedChangeListener
{
  private final RadioButton firstRadio;
  private final RadioButton secondRadio;
  private final RadioButton thirdRadio;
  private final RadioButton fourthRadio;
  final ResourceSearchActivity activity;

  ResourceSearchTypeRadioListener(ResourceSearchActivity paramResourceSearchActivity, RadioButton paramRadioButton1, RadioButton paramRadioButton2, RadioButton paramRadioButton3, RadioButton paramRadioButton4)
  {
    this.activity = paramResourceSearchActivity;
    this.firstRadio = paramRadioButton1;
    this.secondRadio = paramRadioButton2;
    this.thirdRadio = paramRadioButton3;
    this.fourthRadio = paramRadioButton4;
  }

  public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    // All four are cleared first so that at most one button stays selected after the change.
    this.firstRadio.setSelected(false);
    this.secondRadio.setSelected(false);
    this.thirdRadio.setSelected(false);
    this.fourthRadio.setSelected(false);
    // An id matching none of the four buttons leaves every button unselected.
    if (paramInt == this.firstRadio.getId())
      this.firstRadio.setSelected(true);
    else if (paramInt == this.secondRadio.getId())
      this.secondRadio.setSelected(true);
    else if (paramInt == this.thirdRadio.getId())
      this.thirdRadio.setSelected(true);
    else if (paramInt == this.fourthRadio.getId()) {
      this.fourthRadio.setSelected(true);
    }
  }
}
