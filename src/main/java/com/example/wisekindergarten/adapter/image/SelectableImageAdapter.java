/*
 * Shows a grid of local images the user can tick, up to the limit that SelectImageClickListener
 * enforces. The constructor loads the starting selection from ImageStore, and each bind ticks the
 * checkbox from selectedPaths. A tap on an image goes to SelectImageClickListener, which edits
 * selectedPaths and the checkbox directly. getSelectedPaths returns that same live list.
 */
package com.example.wisekindergarten.adapter.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.image.ImageLoader;
import com.example.wisekindergarten.util.ImageStore;
import com.example.wisekindergarten.widget.MyImageView;

import java.util.ArrayList;
import java.util.Iterator;

public final class SelectableImageAdapter extends BaseAdapter
{
  Context context = null;
  private ArrayList<String> paths = new ArrayList<String>();
  /**
   * Package-visible so SelectImageClickListener can add and remove paths; the constructor replaces
   * the initial empty list.
   */
  ArrayList<String> selectedPaths = new ArrayList<String>();

  public SelectableImageAdapter(Context context, ArrayList<String> paths)
  {
    this.paths = paths;
    this.context = context;
    this.selectedPaths = ImageStore.loadList(this.context);
  }

  private String getPath(int position)
  {
    String str = null;
    if ((position >= 0) && (position < this.paths.size()))
      str = this.paths.get(position);
    return str;
  }

  public final ArrayList<String> getSelectedPaths()
  {
    return this.selectedPaths;
  }

  public final int getCount()
  {
    return this.paths.size();
  }

  public final Object getItem(int position)
  {
    return getPath(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    SelectableImageViewHolder holder;
    if (convertView == null)
    {
      holder = new SelectableImageViewHolder();
      convertView = LayoutInflater.from(this.context).inflate(R.layout.selectable_image_list_item, null);
      holder.image = ((MyImageView)convertView.findViewById(R.id.iv_image));
      holder.overlay = convertView.findViewById(R.id.cv_overlay);
      holder.checkBox = ((CheckBox)convertView.findViewById(R.id.cb_select));
      convertView.setTag(holder);
    }
    else
    {
      holder = (SelectableImageViewHolder)convertView.getTag();
    }
    String str = getPath(position);
    holder.image.setTag(str);
    Bitmap bitmap = ImageLoader.getInstance().load(str, holder.image.getSize(), ImageLoader.bindImageView(holder.image, str));
    if (bitmap != null)
      holder.image.setImageBitmap(bitmap);
    else
      holder.image.setImageResource(R.drawable.empty_photo);
    // The box is cleared first and ticked only if a selected path equals this cell's path, so a
    // recycled cell never keeps another image's tick.
    holder.checkBox.setChecked(false);
    Iterator<String> iterator = this.selectedPaths.iterator();
    while (iterator.hasNext())
    {
      String path = iterator.next();
      if (path.equals(str))
        holder.checkBox.setChecked(true);
    }
    // Clicks go to the image, not the checkbox; the listener keeps this holder so it can flip the
    // visible box directly.
    holder.image.setOnClickListener(new SelectImageClickListener(this, holder, str));
    return convertView;
  }
}
