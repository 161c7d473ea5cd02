package com.example.wisekindergarten.activity.market;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Keeps the selected state of the four sort buttons in step with the group's checked id.
 */
final class ResourceSearchSortRadioListener
  implements RadioGroup.OnCheckedChangeListener
{
  private final RadioButton firstRadio;
  private final RadioButton secondRadio;
  private final RadioButton thirdRadio;
  private final RadioButton fourthRadio;
  final ResourceSearchActivity activity;

  ResourceSearchSortRadioListener(ResourceSearchActivity paramResourceSearchActivity, RadioButton paramRadioButton1, RadioButton paramRadioButton2, RadioButton paramRadioButton3, RadioButton paramRadioButton4)
  {
    this.activity = paramResourceSearchActivity;
    this.firstRadio = paramRadioButton1;
    this.secondRadio = paramRadioButton2;
    this.thirdRadio = paramRadioButton3;
    this.fourthRadio = paramRadioButton4;
  }

  public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    // Resetting all four first means only the newly checked button keeps its highlight.
    this.firstRadio.setSelected(false);
    this.secondRadio.setSelected(false);
    this.thirdRadio.setSelected(false);
    this.fourthRadio.setSelected(false);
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
