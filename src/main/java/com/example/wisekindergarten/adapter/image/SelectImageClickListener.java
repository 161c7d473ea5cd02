/*
 * Toggles one image's selection in SelectableImageAdapter, keeping selectedPaths and the cell's
 * checkbox in step.
 */
package com.example.wisekindergarten.adapter.image;

import android.view.View;

import com.example.wisekindergarten.util.ToastUtil;

final class SelectImageClickListener
  implements View.OnClickListener
{
  final SelectableImageAdapter adapter;
  private final SelectableImageViewHolder holder;
  private final String path;

  SelectImageClickListener(SelectableImageAdapter adapter, SelectableImageViewHolder holder, String path)
  {
    this.adapter = adapter;
    this.holder = holder;
    this.path = path;
  }

  public final void onClick(View v)
  {
    // The checkbox state before the tap sets the direction: unchecked adds the path, checked
    // removes it.
    boolean bool = this.holder.checkBox.isChecked();
    if (!bool)
    {
      // at most 6 images can be selected
      if (this.adapter.selectedPaths.size() >= 6)
      {
        // Returning here skips setChecked, so the box stays unchecked and the list is unchanged.
        ToastUtil.show(this.adapter.context, "图片最多可以选择6张");
        return;
      }
      // The contains check keeps a path from being listed twice.
      if (!this.adapter.selectedPaths.contains(this.path))
        this.adapter.selectedPaths.add(this.path);
    }
    else
    {
      this.adapter.selectedPaths.remove(this.path);
    }
    this.holder.checkBox.setChecked(!bool);
  }
}
