/*
 * Shows a grid of local image paths where tapping an image's overlay deletes it. Bitmaps come from
 * the app's ImageLoader, with a placeholder on a miss. Each bind attaches a
 * DeleteImageClickListener that removes the path from paths, saves the list through ImageStore and
 * refreshes the grid. paths and context are package-visible because that listener reads them.
 */
package com.example.wisekindergarten.adapter.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.wisekindergarten.R;
import com.example.wisekindergarten.image.ImageLoader;
import com.example.wisekindergarten.widget.MyImageView;

import java.util.ArrayList;

public final class ImagePathAdapter extends BaseAdapter
{
  Context context = null;
  /**
   * DeleteImageClickListener edits this list in place. After setPaths it is the caller's new list,
   * so deletions change that list too.
   */
  ArrayList<String> paths = new ArrayList<String>();

  public ImagePathAdapter(Context context, ArrayList<String> paths)
  {
    this.paths = paths;
    this.context = context;
  }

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
    ImagePathViewHolder holder;
    if (convertView == null)
    {
      holder = new ImagePathViewHolder();
      convertView = LayoutInflater.from(this.context).inflate(R.layout.image_path_list_item, null);
      holder.image = ((MyImageView)convertView.findViewById(R.id.iv_image));
      holder.overlay = convertView.findViewById(R.id.cv_overlay);
      holder.deleteIcon = ((ImageView)convertView.findViewById(R.id.iv_delete));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ImagePathViewHolder)convertView.getTag();
    }
    String str = getPath(position);
    // The view is tagged with its current path before loading starts.
    holder.image.setTag(str);
    Bitmap bitmap = ImageLoader.getInstance().load(str, holder.image.getSize(), ImageLoader.bindImageView(holder.image, str));
    if (bitmap != null)
      holder.image.setImageBitmap(bitmap);
    else
      holder.image.setImageResource(R.drawable.empty_photo);
    // The listener captures the path rather than the position, so a deletion still targets the
    // right image after earlier items shift.
    holder.overlay.setOnClickListener(new DeleteImageClickListener(this, str));
    return convertView;
  }
}
