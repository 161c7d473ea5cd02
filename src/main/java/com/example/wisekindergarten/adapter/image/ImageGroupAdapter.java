/*
 * Lists image folders, each row showing the folder's first image, its name and a formatted image
 * count. Thumbnails come from the app's ImageLoader. On a miss a placeholder is shown, and an
 * ImageGroupLoadListener later finds the row's image by its path tag inside rootView and sets the
 * bitmap there. That lookup is why each thumbnail view is tagged with its path.
 */
package com.example.wisekindergarten.adapter.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.image.ImageLoader;
import com.example.wisekindergarten.model.ImageGroup;
import com.example.wisekindergarten.widget.MyImageView;

import java.util.List;

public final class ImageGroupAdapter extends BaseAdapter
{
  private List<ImageGroup> groups = null;
  private Context context = null;
  /**
   * The container ImageGroupLoadListener searches; if it does not hold the list's rows, loaded
   * thumbnails find no view and are dropped.
   */
  View rootView = null;

  public ImageGroupAdapter(Context context, List<ImageGroup> groups, View rootView)
  {
    this.groups = groups;
    this.context = context;
    this.rootView = rootView;
  }

  /**
   * Bounds-checked lookup; positions out of range return null.
   */
  public final ImageGroup getGroup(int position)
  {
    ImageGroup group = null;
    if ((position >= 0) && (position < this.groups.size()))
      group = this.groups.get(position);
    return group;
  }

  public final int getCount()
  {
    return this.groups.size();
  }

  public final Object getItem(int position)
  {
    return getGroup(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ImageGroupViewHolder holder;
    if (convertView == null)
    {
      holder = new ImageGroupViewHolder();
      convertView = LayoutInflater.from(this.context).inflate(R.layout.image_group_list_item, null);
      holder.image = ((MyImageView)convertView.findViewById(R.id.iv_group));
      holder.name = ((TextView)convertView.findViewById(R.id.tv_group_name));
      holder.count = ((TextView)convertView.findViewById(R.id.tv_count));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ImageGroupViewHolder)convertView.getTag();
    }
    ImageGroup group = getGroup(position);
    if (group != null)
    {
      String str = group.getFirstImgPath();
      holder.name.setText(group.getDirName());
      // The count is formatted through the image_count string resource, with the group's image
      // count as its one argument.
      holder.count.setText(this.context.getString(R.string.image_count, new Object[] { Integer.valueOf(group.getImageCount()) }));
      holder.image.setTag(str);
      Bitmap bitmap = ImageLoader.getInstance().load(str, holder.image.getSize(), new ImageGroupLoadListener(this));
      // A bitmap returned at once is shown now; otherwise the placeholder stays until the listener
      // sets the bitmap.
      if (bitmap != null)
        holder.image.setImageBitmap(bitmap);
      else
        holder.image.setImageResource(R.drawable.empty_photo);
    }
    return convertView;
  }
}
