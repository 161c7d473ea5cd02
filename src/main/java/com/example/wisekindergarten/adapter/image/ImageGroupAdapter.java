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

/**
 * Lists image folders with each folder's first image, name and image count.
 */
public final class ImageGroupAdapter extends BaseAdapter
{
  private List<ImageGroup> groups = null;
  private Context context = null;
  /**
   * ImageGroupLoadListener searches this view for the row tagged with a loaded path, so it must
   * contain the list's rows.
   */
  View rootView = null;

  public ImageGroupAdapter(Context paramContext, List<ImageGroup> paramList, View paramView)
  {
    this.groups = paramList;
    this.context = paramContext;
    this.rootView = paramView;
  }

  /**
   * Returns null for an out-of-range position instead of throwing.
   */
  public final ImageGroup getGroup(int paramInt)
  {
    ImageGroup localImageGroup = null;
    if ((paramInt >= 0) && (paramInt < this.groups.size()))
      localImageGroup = this.groups.get(paramInt);
    return localImageGroup;
  }

  public final int getCount()
  {
    return this.groups.size();
  }

  public final Object getItem(int paramInt)
  {
    return getGroup(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ImageGroupViewHolder localImageGroupViewHolder;
    if (paramView == null)
    {
      localImageGroupViewHolder = new ImageGroupViewHolder();
      paramView = LayoutInflater.from(this.context).inflate(R.layout.image_group_list_item, null);
      localImageGroupViewHolder.image = ((MyImageView)paramView.findViewById(R.id.iv_group));
      localImageGroupViewHolder.name = ((TextView)paramView.findViewById(R.id.tv_group_name));
      localImageGroupViewHolder.count = ((TextView)paramView.findViewById(R.id.tv_count));
      paramView.setTag(localImageGroupViewHolder);
    }
    else
    {
      localImageGroupViewHolder = (ImageGroupViewHolder)paramView.getTag();
    }
    ImageGroup localImageGroup = getGroup(paramInt);
    if (localImageGroup != null)
    {
      String str = localImageGroup.getFirstImgPath();
      localImageGroupViewHolder.name.setText(localImageGroup.getDirName());
      // Formats the image_count string with the group's count, for example 12.
      localImageGroupViewHolder.count.setText(this.context.getString(R.string.image_count, new Object[] { Integer.valueOf(localImageGroup.getImageCount()) }));
      // The view is tagged with the path before loading, so a late result finds this row only
      // while it still shows this path.
      localImageGroupViewHolder.image.setTag(str);
      // A bitmap returned at once is shown directly. Otherwise empty_photo is shown until the
      // listener sets the image.
      Bitmap localBitmap = ImageLoader.getInstance().load(str, localImageGroupViewHolder.image.getSize(), new ImageGroupLoadListener(this));
      if (localBitmap != null)
        localImageGroupViewHolder.image.setImageBitmap(localBitmap);
      else
        localImageGroupViewHolder.image.setImageResource(R.drawable.empty_photo);
    }
    return paramView;
  }
}
