/*
 * Shows a grid of local image paths and loads each bitmap through the app's ImageLoader. A bitmap
 * returned at once is shown directly. Otherwise a placeholder is shown and the callback from
 * ImageLoader.bindImageView is left to fill the view. setPaths swaps the list and redraws.
 */
package com.example.wisekindergarten.adapter.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.image.ImageLoader;
import com.example.wisekindergarten.widget.MyImageView;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter
{
  private Context context = null;
  private ArrayList<String> paths = new ArrayList<String>();

  public ImageGridAdapter(Context context, ArrayList<String> paths)
  {
    this.paths = paths;
    this.context = context;
  }

  /**
   * Positions out of range give null instead of throwing.
   */
  private String getPath(int position)
  {
    String str = null;
    if ((position >= 0) && (position < this.paths.size()))
      str = this.paths.get(position);
    return str;
  }

  public final void setPaths(ArrayList<String> paths)
  {
    this.paths = paths;
    notifyDataSetChanged();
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
    ImageGridViewHolder holder;
    if (convertView == null)
    {
      holder = new ImageGridViewHolder();
      convertView = LayoutInflater.from(this.context).inflate(R.layout.image_grid_list_item, null);
      holder.image = ((MyImageView)convertView.findViewById(R.id.iv_image));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ImageGridViewHolder)convertView.getTag();
    }
    String str = getPath(position);
    // The view is tagged with the path of its current item before loading starts.
    holder.image.setTag(str);
    Bitmap bitmap = ImageLoader.getInstance().load(str, holder.image.getSize(), ImageLoader.bindImageView(holder.image, str));
    // When load returns null, empty_photo replaces whatever bitmap the recycled view still showed.
    if (bitmap != null)
      holder.image.setImageBitmap(bitmap);
    else
      holder.image.setImageResource(R.drawable.empty_photo);
    return convertView;
  }
}
