package com.example.wisekindergarten.activity.market;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Same scheme as the type listener, but for five buttons: exactly one button ends up selected.
 */
final class ResourceSearchFilterRadioListener
  implements RadioGroup.OnCheckedChangeListener
{
  private final RadioButton firstRadio;
  private final RadioButton secondRadio;
  private final RadioButton thirdRadio;
  private final RadioButton fourthRadio;
  private final RadioButton fifthRadio;
  final ResourceSearchActivity activity;

  ResourceSearchFilterRadioListener(ResourceSearchActivity paramResourceSearchActivity, RadioButton paramRadioButton1, RadioButton paramRadioButton2, RadioButton paramRadioButton3, RadioButton paramRadioButton4, RadioButton paramRadioButton5)
  {
    this.activity = paramResourceSearchActivity;
    this.firstRadio = paramRadioButton1;
    this.secondRadio = paramRadioButton2;
    this.thirdRadio = paramRadioButton3;
    this.fourthRadio = paramRadioButton4;
    this.fifthRadio = paramRadioButton5;
  }

  public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    // Every button is reset before the match, otherwise an earlier choice would stay highlighted.
    this.firstRadio.setSelected(false);
    this.secondRadio.setSelected(false);
    this.thirdRadio.setSelected(false);
    this.fourthRadio.setSelected(false);
    this.fifthRadio.setSelected(false);
    // A checked id outside the five, such as -1 when the group is cleared, leaves none selected.
    if (paramInt == this.firstRadio.getId())
      this.firstRadio.setSelected(true);
    else if (paramInt == this.secondRadio.getId())
      this.secondRadio.setSelected(true);
    else if (paramInt == this.thirdRadio.getId())
      this.thirdRadio.setSelected(true);
    else if (paramInt == this.fourthRadio.getId())
      this.fourthRadio.setSelected(true);
    else if (paramInt == this.fifthRadio.getId()) {
      this.fifthRadio.setSelected(true);
    }
  }
}
