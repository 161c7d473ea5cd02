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

/**
 * A grid of local image paths with no click handling.
 */
public final class ImageGridAdapter extends BaseAdapter
{
  private Context context = null;
  private ArrayList<String> paths = new ArrayList<String>();

  public ImageGridAdapter(Context paramContext, ArrayList<String> paramArrayList)
  {
    this.paths = paramArrayList;
    this.context = paramContext;
  }

  private String getPath(int paramInt)
  {
    String str = null;
    if ((paramInt >= 0) && (paramInt < this.paths.size()))
      str = this.paths.get(paramInt);
    return str;
  }

  /**
   * Stores the new list by reference and redraws.
   */
  public final void setPaths(ArrayList<String> paramArrayList)
  {
    this.paths = paramArrayList;
    notifyDataSetChanged();
  }

  public final int getCount()
  {
    return this.paths.size();
  }

  public final Object getItem(int paramInt)
  {
    return getPath(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    Object localObject;
    if (paramView == null)
    {
      localObject = new ImageGridViewHolder();
      paramView = LayoutInflater.from(this.context).inflate(R.layout.image_grid_list_item, null);
      ((ImageGridViewHolder)localObject).image = ((MyImageView)paramView.findViewById(R.id.iv_image));
      paramView.setTag(localObject);
    }
    else
    {
      localObject = (ImageGridViewHolder)paramView.getTag();
    }
    // getPath returns null for an out-of-range position, and that null is passed to the loader as
    // the path.
    String str = getPath(paramInt);
    ((ImageGridViewHolder)localObject).image.setTag(str);
    // The view is tagged with its path before the load. A bitmap returned at once replaces
    // empty_photo.
    Bitmap localBitmap = ImageLoader.getInstance().load(str, ((ImageGridViewHolder)localObject).image.getSize(), ImageLoader.bindImageView(((ImageGridViewHolder)localObject).image, str));
    if (localBitmap != null)
      ((ImageGridViewHolder)localObject).image.setImageBitmap(localBitmap);
    else
      ((ImageGridViewHolder)localObject).image.setImageResource(R.drawable.empty_photo);
    return paramView;
  }
}
